/*
 * Sets up the app's top-level Compose content: composition locals that an ancestor must provide, a
 * host that shows the outer navigation graph on a controller passed in by the caller, and a
 * focusable TV dialog button. The button keeps its focus state in remembered state and uses it to
 * pick its background color. It requests focus once, after its first layout. It calls the
 * selection callback when clicked or when the D-pad center key is released.
 */
package com.velvenor.xplus

import android.util.Log
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.velvenor.xplus.ui.NavGraphs
import com.velvenor.xplus.ui.theme.primary
import com.ramcosta.composedestinations.DestinationsNavHost
import kotlinx.coroutines.delay

/**
 * Reading any of these three locals without a provider higher in the composition throws, because
 * each default factory calls error.
 */
val LocalUserLoginStateProvider =
    compositionLocalOf<Boolean> { error("No userLoginState is provided") }

val LocalUpdateStateProvider =
    compositionLocalOf<Boolean> { error("No UpdateState is provided") }
val LocalAppNavControllerProvider =
    compositionLocalOf<NavHostController> { error("No NavController is provided") }

@Composable
fun ActivityContentHost(outerNavController: NavHostController) {
    // Keyed on Unit, so this runs once when the host enters composition and is cancelled if the
    // host leaves before the one-second delay ends.
    LaunchedEffect(key1 = Unit) {
        delay(1000)
        Log.d("ActivityContentHost",outerNavController.graph.toString())
    }

    // Destinations of NavGraphs.outer are routed through the caller's controller, so code outside
    // this host can navigate with that same controller.
    DestinationsNavHost(
        navGraph = NavGraphs.outer,
        navController = outerNavController,
    )
}
// Create a KeyEvent for the Down D-Pad button press
fun createDpadDownKeyEvent() {
    KeyEvent(
        0L,
        0L,
        KeyEvent.ACTION_DOWN,
        KeyEvent.KEYCODE_DPAD_DOWN,
        0,
        KeyEvent.META_SYM_ON,
        0,
        0,
        KeyEvent.FLAG_VIRTUAL_HARD_KEY
    )
}
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun DialogButton(text: String, onSelected: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    // Remembered across recompositions, so the focus request after the first layout is not
    // repeated.
    var isPositioned by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    Box(
        modifier = Modifier
            .size(width = 80.dp, height = 40.dp)
            .background(
                if (isFocused) primary else Color(0xFF3B3734),
                shape = RoundedCornerShape(30)
            )
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Drives the background, which is primary while focused and dark gray otherwise.
                isFocused = it.isFocused
            }
            .clickable(onClick = onSelected)
            .onKeyEvent {
                // Only a key-up of the D-pad center key selects. Every other event, including that
                // key's key-down, returns false so that later handlers still receive it.
                if (!(it.type == KeyEventType.KeyUp && it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    false
                } else {
                    onSelected()
                    true
                }
            }
            .focusable()

            .onGloballyPositioned {
                // Focus is requested on the first layout pass only, not again on later ones.
                if (!isPositioned) focusRequester.requestFocus()
                isPositioned = true
            },
        contentAlignment = Alignment.Center
    ) {
        androidx.tv.material3.Text(
            text = text,
            color = Color.White
        )
    }
}
