/*
 * Draws one focusable day tile with a day name over a smaller date, tinted yellow when its index
 * equals the shared selectedDayId, and calls onSelected on a D-pad center press; the card never
 * writes selectedDayId itself, so the caller's onSelected must update it.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.epg

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.velvenor.xplus.ui.theme.primary

@Composable
fun DateCard(index:Int,selectedDayId: MutableState<Int>,dayName:String,monthAndDayDate: String,onSelected:()->Unit) {
    // Each card keeps its own focus flag, and remember keeps it across recompositions.
    val isFocused = remember {
        mutableStateOf(false)
    }
    // Reading selectedDayId.value here recomposes the card whenever the shared selection changes,
    // for example index 2 with selectedDayId 2 gets the 70% alpha yellow.
    Box(modifier = Modifier
        .padding(8.dp)
        .background(
            if (index == selectedDayId.value) Color(0xFFFFCE00).copy(alpha = 0.7f) else Color.Transparent,
            RoundedCornerShape(8.dp)
        )) {
        // onFocusChanged and onKeyEvent come before focusable() in the chain, so they see that
        // node's focus and key events.
        Column(
            modifier = Modifier
                .background(
                    if (isFocused.value) primary else Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .padding(8.dp)
                .onFocusChanged {
                    isFocused.value = it.isFocused
                }

                .onKeyEvent {
                    // Every center event is consumed, including key-ups and repeats that do not
                    // select, while other keys return false so D-pad movement still passes on.
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        // One press selects once: on its first key-down, not its repeats or key-up.
                        if (it.type == KeyEventType.KeyDown && it.nativeKeyEvent.repeatCount == 0) onSelected()
                        true
                    } else {
                        false
                    }
                }
                .focusable(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both labels are shown exactly as given, with no formatting here.
            Text(text = dayName, color = Color.White, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = monthAndDayDate, color = Color.White, fontSize = 8.sp)
        }
    }
}
