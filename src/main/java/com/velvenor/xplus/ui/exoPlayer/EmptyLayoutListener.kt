/*
 * A reusable layout callback that ignores the coordinates it receives.
 */
package com.velvenor.xplus.ui.exoPlayer

import androidx.compose.ui.layout.LayoutCoordinates

object EmptyLayoutListener:(LayoutCoordinates)->Unit{
    override fun invoke(coordinates: LayoutCoordinates) {

    }
}
