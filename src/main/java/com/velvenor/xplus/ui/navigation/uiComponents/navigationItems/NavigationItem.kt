/*
 * Renders one entry of a side navigation drawer for a D-pad-driven TV interface, showing an icon
 * and, when the drawer is open, a one-line title. Focus changes set a remembered flag that paints
 * the inner row with the theme's primary color. Key handling turns a center press into onClick and
 * lets isNotification decide whether a down press is consumed. The caller owns drawerMenuEnabled,
 * which decides whether the item can take focus at all, and drawerState, which decides whether the
 * title is shown. The current route gets a grey backdrop on the outer row.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.navigationItems

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.velvenor.xplus.ui.theme.primary

@Composable
fun NavigationItem(
    drawerMenuEnabled: MutableState<Boolean>,
    drawerState: Boolean,
    currentRouteIsSelected: Boolean,
    itemTitle: String,
    icon: Any,
    isNotification: () -> Boolean,
    onClick: () -> Unit,
) {
    val background = remember { mutableStateOf(Color.White) }
    // Read while composing the inner row, so flipping it recomposes the item with or without the
    // primary highlight.
    val focused = remember { mutableStateOf(false) }

    // Selection and focus are drawn on separate rows. When the item is focused, the inner row's
    // primary background covers this grey, since the outer row adds no padding of its own.
    val bgColor = if (currentRouteIsSelected) Color(0xFF626262) else Color.Transparent
    val modifier = Modifier.background(bgColor)

    // Keyed only on the two state holders, which remember keeps stable, so this lambda is built
    // once rather than on every recomposition.
    val onFocusChange: (FocusState) -> Unit = remember(focused, background) {
        { state ->
            focused.value = state.isFocused
            background.value = if (state.isFocused) primary else Color.White
        }
    }

    // Rebuilt when onClick or isNotification change identity, so a caller passing new lambdas gets
    // a handler that calls the latest ones.
    val onKeyEvent: (KeyEvent) -> Boolean = remember(onClick, isNotification) {
        {
            when {
                // Only KeyDown acts here; the matching KeyUp falls through to false, so one press
                // calls onClick once.
                it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER && it.type == KeyEventType.KeyDown -> {
                    onClick()
                    true
                }

                it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN && it.type == KeyEventType.KeyDown -> {
                    // The result of isNotification decides whether DPAD_DOWN is consumed; returning false
                    // lets the default focus search move down.
                    isNotification()
                }

                else -> {
                    // Keys such as left, right and up return false, so focus traversal and parent
                    // handlers still receive them.
                    false
                }
            }
        }
    }

    // onFocusChanged and onKeyEvent sit before focusable, so they observe the focus target that
    // focusable creates. While drawerMenuEnabled is false, the row cannot be focused and so gets
    // no key events.
    Row(
        modifier = modifier
            .onFocusChanged(onFocusChange)
            .onKeyEvent(
                onKeyEvent
            )
            .focusable(drawerMenuEnabled.value),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .background(if (focused.value) primary else Color.Transparent)
                .padding(vertical = 2.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(45.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // icon must be either an Int drawable resource id or an ImageVector; any other
                // type makes the cast below throw.
                when (icon) {
                    is Int -> {
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp),
                            tint = Color.White
                        )
                    }

                    else -> {
                        Icon(
                            imageVector = icon as ImageVector,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp),
                            tint = Color.White
                        )
                    }
                }
            }
            // The fixed 128 dp width keeps every open entry the same size, and longer titles are
            // cut to one line with an ellipsis.
            if (drawerState) {
                Row(
                    modifier = Modifier.width(128.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = itemTitle,
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
