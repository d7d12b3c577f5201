/*
 * Draws a 24 dp heart icon only for favourites. It is tinted white when focused and the theme's
 * primary colour otherwise, matching the focus colouring used for channel numbers.
 */
package com.velvenor.xplus.ui.sharedUi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import com.velvenor.xplus.ui.theme.primary

@Composable
fun FavoriteIcon(isFavorite: Boolean, isFocused: Boolean) {
    // For non-favourites nothing is emitted at all, so the composable occupies no space.
    if (isFavorite) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = Icons.Filled.Favorite,
                contentDescription = null,
                modifier = Modifier.requiredSize(24.dp),
                tint = if (isFocused) {
                    Color.White
                } else {
                    primary
                }
            )
        }
    }
}
