/*
 * Asks for confirmation before the app closes when the user presses back. ExitDialogInterceptor
 * keeps a visibility flag that back presses set to true. ExitDialog shows a title and two
 * DialogButtons: confirming finishes the activity and removes its task, and dismissing clears the
 * flag. Each DialogButton reacts to pointer clicks and to release of the remote's center key, and
 * tries to take focus once after its first layout.
 */
package com.velvenor.xplus.ui.sharedUi

import android.app.Activity
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import com.blankj.utilcode.util.StringUtils
import com.velvilia.app.R
import com.velvenor.xplus.ui.theme.primary

@Composable
fun ExitDialogInterceptor() {
    // Held with remember, so it resets if this composable leaves composition. Back presses only
    // set it to true, and only the dismiss path sets it back to false.
    var shallShowExitDialog by remember { mutableStateOf(false) }
    // The cast throws ClassCastException if the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    // While this composable is in composition, the handler takes every back press, so back only
    // opens the dialog and never leaves the screen directly.
    BackHandler {
        shallShowExitDialog = true
    }
    if (shallShowExitDialog) {
        // Confirming calls finishAndRemoveTask, which ends the activity and also removes its task
        // from the recents list.
        ExitDialog(
            onDismissRequest = { shallShowExitDialog = false },
            onConfirmation = {
                activity.finishAndRemoveTask()
            },
            dialogTitle = StringUtils.getString(R.string.are_you_sure_u_want_to_exit)
        )
    }
}

@Composable
fun ExitDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String
) {
    // By default the Dialog calls onDismissRequest on back press or a tap outside, so these close
    // it the same way the Dismiss button does.
    Dialog(
        onDismissRequest = {
            onDismissRequest()
        }
    ) {
        // A fixed 400 by 200 dp panel with a 40 percent black rounded background. Long titles must
        // fit in this space.
        Box(
            modifier = Modifier
                .size(400.dp, 200.dp)
                .background(Color.Black.copy(0.4f), shape = RoundedCornerShape(36.dp))
                .padding(10.dp)
        ) {
            // SpaceBetween keeps the title at the top and the button row at the bottom of the
            // panel.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = dialogTitle,
                    color = Color.White,
                    fontSize = 24.sp
                )
                Row(

                    ) {
                    DialogButton(
                        text = stringResource(R.string.confirm),
                        onSelected = { onConfirmation() }
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onSelected = { onDismissRequest() }
                    )

                }
            }
        }
    }
}


@Composable
fun DialogButton(
    text: String,
    onSelected: () -> Unit
) {
    // Updated by onFocusChanged and used only to pick the background: primary when focused,
    // otherwise the dark grey 0xFF3B3734.
    var isFocused by remember { mutableStateOf(false) }
    // Remembered per button, so the one-time focus request below survives recompositions.
    var isPositioned by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    Box(
        modifier =
        Modifier
            .size(80.dp, 40.dp)
            .then(
                Modifier.background(
                    if (isFocused) primary else Color(0xFF3B3734),
                    shape = RoundedCornerShape(30)
                )
            )
            .then(Modifier.focusRequester(focusRequester))
            .then(Modifier.onFocusChanged { isFocused = it.isFocused })
            .clickable { onSelected() }
            .onKeyEvent {
                // Remote control OK button selects the button on release
                if (it.type == KeyEventType.KeyUp && it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Returning true consumes the key-up so it goes no further. Every other key or
                    // event type returns false and continues to other handlers.
                    onSelected()
                    true
                } else {
                    false
                }
            }
            .then(Modifier.focusable())
            .onGloballyPositioned {
                // Focus is requested on the first layout pass only, so later passes don't take it
                // back from the other button. This lets remote users act without first moving focus.
                if (!isPositioned) focusRequester.requestFocus()
                // Set after the first request, so every later layout pass skips requestFocus.
                isPositioned = true
            },
        contentAlignment = Alignment.Center
    ) {
        // White text stays readable on both the focused and the unfocused background.
        Text(text, color = Color.White)
    }
}
