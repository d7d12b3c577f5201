/*
 * Shows a category title beside a lock icon as a focusable row for remote navigation, and flips a
 * lock flag it keeps itself when the center or bookmark key is pressed. Focus changes set the
 * background and icon colors. Unlocking is always allowed, while locking first asks canBeLocked.
 * onSelected runs before the flag flips, so the caller is notified while the old state still
 * holds.
 */
package com.velvenor.xplus.ui.settings.lockedCategories

import android.app.Activity
import android.view.KeyEvent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.velvenor.xplus.ui.theme.neroBlack
import com.velvenor.xplus.ui.theme.primary

@Composable
fun LockedCategoryItem(title : String = "Lock 01", isLocked : Boolean = false, canBeLocked : () -> Boolean, onSelected : () -> Unit = {}){

    // The isLocked argument is read only on first composition; remember has no key, so a later
    // isLocked value does not reset this flag.
    val isLockState = remember { mutableStateOf(isLocked) }

    val isFocused = remember { mutableStateOf(false) }

    // The cast throws if the composable is hosted where LocalContext is not an Activity.
    val activity = LocalContext.current as Activity

    Row(modifier = Modifier
        .size(200.dp, 50.dp)
        .onFocusChanged {
            isFocused.value = it.isFocused
        }
        .focusable()
        .onKeyEvent {

            // Only key-down events are handled; key-up events and all other keys fall through.
            if (it.type == KeyEventType.KeyDown) {
                // The bookmark key toggles the lock state under the same rule as center, without
                // its message when locking is refused
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BOOKMARK) {

                    // An already locked item can always be unlocked, and an unlocked one can be
                    // locked only when canBeLocked returns true.
                    if (isLockState.value || canBeLocked()) {
                        onSelected()
                        isLockState.value = !isLockState.value
                    }
                    // The press is consumed even when locking is refused, so no other handler sees
                    // it.
                    return@onKeyEvent true

                } else if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

                    if(isLockState.value){
                        //já está bloqueado
                        //desbloquear
                        onSelected()
                        isLockState.value = !isLockState.value

                        return@onKeyEvent true
                    }else{
                        //não está bloqueado
                        //verificar se é possível bloquear
                        if(canBeLocked()){

                            //é possível bloquear
                            //bloquear
                            onSelected()
                            isLockState.value = !isLockState.value

                            return@onKeyEvent true
                        }else{

                            //não é possível bloquear
                            //mostrar mensagem
                            Toast.makeText(activity, "Pelo menos uma categoria deve ser desbloqueada", Toast.LENGTH_LONG).show()
                            // A refused lock still consumes the press after showing the message.
                            return@onKeyEvent true

                        }
                    }
                }
            }
            // Returning false leaves unhandled keys, such as the D-pad arrows, free to move focus.
            return@onKeyEvent false

        }
        .background(color = if (isFocused.value) primary else neroBlack)
        .padding(5.dp)
        .clip(shape = RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){

        Text(text = title, color = Color.White)

        // The weight gives this inner row the width left after the title, so the icon sits at the
        // right edge.
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {

            // Locked shows white when focused and green when not; unlocked stays dark gray whether
            // focused or not.
            val color = if(isLockState.value){
                if (isFocused.value) Color.White else Color.Green
            }else{
                Color.DarkGray
            }

            Icon(imageVector = Icons.Filled.Lock, contentDescription = null, modifier = Modifier.padding(5.dp), tint = color)

        }




    }

}
