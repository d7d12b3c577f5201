/*
 * Draws a TV navigation-drawer entry with an update icon and, while the drawer is open, a one-line
 * label. Focus changes update local state, which colours the inner row and icon box with primary.
 * A DPAD center key-down calls onSelected. The item can take focus only when the drawer is open
 * and isFocusable is true, so a closed drawer shows just the icon and the item cannot be focused.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.navigationItems

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.ui.theme.primary

@Composable
fun UpdateNavigationItem(
    isNavigationDrawerOpened : Boolean,
    isFocusable: Boolean,
    onSelected: () -> Unit
){
    var color by remember{ mutableStateOf(Color.White) }
    // Mirrors the item's focus so that the nested Row and Box can choose their background when
    // they recompose.
    var isFocused by remember{ mutableStateOf(false) }
    Row(modifier = Modifier
        .background(Color.Transparent)
        .padding(vertical = 2.dp)
        .padding(horizontal = 8.dp)
        .onFocusChanged {
            // This callback sits before focusable in the modifier chain, so it observes the focus
            // state of that focusable node.
            isFocused = it.isFocused
            color = if (it.isFocused) primary else Color.White
        }
        .onKeyEvent {
            // Only key-down fires, so the key-up of the same press does not call onSelected a
            // second time, and returning true consumes the event. Any other key except DPAD_DOWN
            // returns false and propagates, so up, left and right can still move focus.
            if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && it.type == KeyEventType.KeyDown) {
                onSelected()
                true
            } else {
                // DPAD_DOWN is consumed so focus stays on this item
                it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            }
        }
        .focusable(isNavigationDrawerOpened && isFocusable),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The inner row carries the highlight, so the outer 8dp horizontal and 2dp vertical
        // padding leaves an unhighlighted margin around it.
        Row(
            modifier = Modifier
                .background(if (isFocused) primary else Color.Transparent)
                .padding(vertical = 2.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.background(if (isFocused) primary else Color.Transparent).size(45.dp).clip(
                    RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ){
                // With 4dp padding inside the 45dp box, the icon is drawn at 37dp. When focusable,
                // Unspecified keeps the drawable's own colours; otherwise the icon is tinted
                // white.
                Icon(
                    painter = painterResource(id = R.drawable.update),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(). padding(4.dp),
                    tint = if (isFocusable) Color.Unspecified else Color.White
                )
            }
            // The label is composed only while the drawer is open. The 8dp spacer inside the fixed
            // 128dp row leaves 120dp, and longer text is cut with an ellipsis on one line.
            if (isNavigationDrawerOpened){
                Row(
                    modifier = Modifier.width(128.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.update),
                        color = Color.White,
                        fontSize = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
