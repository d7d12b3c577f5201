/*
 * Draws one focusable row of a category list for D-pad navigation, with an optional circular icon
 * and the category name. The background color is local state set from two places. Focus changes
 * paint the primary color, which wins over selection. Changes in whether the shared selectedIndex
 * matches this row's index paint gray, but only while the row is unfocused. Center reports a
 * selection, and Up and Down key-downs go to the caller, whose Boolean result decides whether the
 * event is consumed.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.catgories

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.velvilia.app.R

import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.ui.theme.primary

/**
 * The card only reads selectedIndex and never writes it. index is compared against it to decide
 * whether this row shows the selected gray.
 */
@Composable
fun CategoryCard(
    externalFocusRequester: FocusRequester,
    selectedIndex: MutableState<Int>,
    isWithImage: Boolean,
    index: Int,
    category: Category,
    onUpPressed: () -> Boolean,
    onDownPressed: () -> Boolean,
    onSelected: () -> Unit
) {
    // We keep the MutableState for internal focus
    val backgroundColor = remember { mutableStateOf(Color.Transparent) }
    // Mirrors focus so the LaunchedEffect below, which runs outside the focus callback, knows to
    // leave the primary color alone.
    val isFocused = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .size(200.dp, 40.dp)
            .focusRequester(externalFocusRequester)
            .background(backgroundColor.value) // Dynamic background
            .onFocusChanged {
                isFocused.value = it.isFocused // track focus locally
                // A focused row is always primary. On losing focus, a row whose index equals
                // selectedIndex.value (say 3 == 3) turns gray at 0.8 alpha, and any other row
                // becomes transparent.
                backgroundColor.value = if (it.isFocused) {
                    // Focused -> primary color
                    primary
                } else {
                    // Not focused -> Check if selected
                    if (selectedIndex.value == index) Color.Gray.copy(alpha = 0.8f) else Color.Transparent
                }
            }
            .focusable()
            .onKeyEvent { event ->
                val keyCode = event.nativeKeyEvent.keyCode

                // Center is matched before the KeyDown check, so each of its events is consumed;
                // onSelected runs once a press, on its first key-down.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Mark this item as focused immediately
                    isFocused.value = true

                    // Notify parent that this item was selected
                    if (event.type == KeyEventType.KeyDown && event.nativeKeyEvent.repeatCount == 0) onSelected()
                    true
                } else if (event.type == KeyEventType.KeyDown) {
                    // Returning the callback's result lets the parent decide. A false result
                    // leaves the event unconsumed, so other handlers can still act on it.
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> onDownPressed()
                        KeyEvent.KEYCODE_DPAD_UP -> onUpPressed()
                        else -> false
                    }
                } else {
                    // Key-ups of every key except Center, and any key other than Center, Up and
                    // Down, pass through unconsumed.
                    false
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        if (isWithImage) {
            // The icon and its 4 dp gap sit in one inner Row, so both disappear together when
            // isWithImage is false.
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = R.drawable.ic_xplus_card_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        // The row is fixed at 200 by 40 dp. With the icon shown, 8 + 30 + 4 = 42 dp come before
        // the text. A single line with ellipsis keeps long names from wrapping.
        Text(
            text = category.name,
            color = Color.White,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(16.dp))
    }

    // When this item becomes selected or deselected, re-check the background.
    LaunchedEffect(selectedIndex.value == index) {
        // If not focused, ensure background is correct for selection state
        if (!isFocused.value) {
            // The effect is keyed on the Boolean, so it restarts only when this row flips between
            // selected and not. For example, selectedIndex moving from 2 to 5 reruns it just for
            // rows 2 and 5.
            backgroundColor.value = if (selectedIndex.value == index) {
                Color.Gray.copy(alpha = 0.8f)
            } else {
                Color.Transparent
            }
        }
    }
}
