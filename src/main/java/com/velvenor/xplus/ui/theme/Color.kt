package com.velvenor.xplus.ui.theme

import androidx.compose.ui.graphics.Color

/** Focus colour: white text stays readable on it, and it stands out on the dark background. */
val primary = Color(0xFF1E88E5)
/** Marks the selected (playing) item; muted so it is told apart from the focused one. */
val selectionColor = Color(0xFF3D4A5C)
val darkSlateGray = Color(0xFF2F4F4F)
val neroBlack = Color(0xFF252525)
