/*
 * Renders a channel number as text, white when focused and the theme's primary colour otherwise.
 */
package com.velvenor.xplus.ui.sharedUi

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import com.velvenor.xplus.ui.theme.primary

@Composable
fun ChannelNumberCard(channelNumber: Int, isFocused: Boolean) {
    // The fixed 30 dp width gives every number the same footprint whatever its digit count, so
    // wider numbers wrap inside it.
    Text(
        text = "$channelNumber",
        modifier = Modifier
            .width(30.dp),
        color = if (isFocused) Color.White else primary
    )
}
