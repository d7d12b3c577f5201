/*
 * Hosts the video player as the home destination and turns number-key presses from a remote into
 * an on-screen digit entry. The screen builds its view model from the shared navigation view
 * model, then sets up an exit-dialog interceptor and a back handler that closes the drawer. Digit
 * key-downs go to the view model, and any text it holds in currentNumber is drawn in a rounded
 * badge over the player's top-left corner.
 */
package com.velvenor.xplus.ui.home

import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.velvenor.xplus.ui.exoPlayer.ExoPlayerScreen
import com.velvenor.xplus.ui.navigation.NavViewModelProvider
import com.velvenor.xplus.ui.navigation.destinations.InnerNavGraph
import com.velvenor.xplus.ui.sharedUi.ExitDialogInterceptor
import com.velvenor.xplus.ui.theme.primary
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@InnerNavGraph(start = true)
@Destination
@Composable
fun HomeScreen(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val navVM = NavViewModelProvider.current

    val vm: HomeViewModel = koinViewModel { parametersOf(navVM) }



    /** Exit Dialog Interceptor */
    ExitDialogInterceptor()

    /** Drawer Close Back Dispatcher Interceptor */
    BackHandler(enabled = navVM.drawerController.isDrawerVisible.value) {
        // Enabled only while the drawer is visible, so a back press hides the drawer first;
        // otherwise it goes to the other back handlers.
        navVM.drawerController.vanishDrawer()
    }

    Box(modifier = Modifier.onKeyEvent { keyEvent ->
        val code = keyEvent.nativeKeyEvent.keyCode
        // Only key-down events from KEYCODE_0 to KEYCODE_9 are consumed. Key-ups and all other
        // keys return false, so they keep propagating to other handlers.
        if (keyEvent.type == KeyEventType.KeyDown && code.isNumCode()) {
            vm.addNumber(code.convertCodeToNum())
            true
        } else {
            false
        }
    }, contentAlignment = Alignment.TopStart) {
        ExoPlayerScreen(controller = vm.controller)
        if (vm.currentNumber.value != "") {
            Box(modifier = Modifier
                .padding(8.dp)
                .background(color = primary, shape = RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart) {
            Text(text = vm.currentNumber.value, fontSize = 16.sp)
            }
        }else {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart){ }
        }
    }


}

/**
 * Gets the digit from its offset from KEYCODE_0; for example, KEYCODE_7 gives 7. This relies on
 * the digit codes being consecutive, so it should be called only after isNumCode.
 */
fun Int.convertCodeToNum() = this - KeyEvent.KEYCODE_0

fun Int.isNumCode() = this in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
