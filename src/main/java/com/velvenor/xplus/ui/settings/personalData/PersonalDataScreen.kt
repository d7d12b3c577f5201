package com.velvenor.xplus.ui.settings.personalData

import androidx.compose.runtime.Composable

/**
 * Takes no parameters and emits nothing, so it occupies no space.
 */
@Composable
fun PersonalDataScreen() {
}
