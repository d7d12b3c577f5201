/*
 * Builds the app's dark Material 3 colour scheme from the palette and wraps content in it, with
 * white for each on-colour it sets.
 */
package com.velvenor.xplus.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Kept apart from Color.kt: `Primary` and `primary` would clash as getPrimary() in one file class.
val Primary = primary
val Black = Color(0xFF000000)
val CharcoalGray = Color(0xFF36454F)
val NobelGray = Color(0xFFB7B1B1)

/**
 * Built once when the file loads and shared by every XplusTheme call; slots not named here keep
 * the darkColorScheme defaults.
 */
private val XplusColorScheme = darkColorScheme(
    primary = Primary,
    onPrimary = Color.White,
    secondary = selectionColor,
    onSecondary = Color.White,
    background = Black,
    onBackground = Color.White,
    surface = neroBlack,
    onSurface = Color.White
)

@Composable
fun XplusTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = XplusColorScheme, content = content)
}
