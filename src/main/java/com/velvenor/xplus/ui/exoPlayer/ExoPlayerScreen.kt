/*
 * Shows the controller's ExoPlayer on a SurfaceView and routes screen events to the controller.
 * Lifecycle stop and start go to onStop and onStart, key-down events go to onKeyDown, and a
 * spinner shows while isRefreshing is true. Focus is kept on the outer Box so it receives the
 * remote's keys, and pointer input is swallowed.
 */
package com.velvenor.xplus.ui.exoPlayer

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.velvenor.xplus.ui.theme.primary

/**
 * Full-screen video of the controller's player. The stream stops while the app is in the
 * background and the section's channel plays again when it comes back.
 */
@Composable
fun ExoPlayerScreen(controller: ExoPLayerController) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusRequester = remember { FocusRequester() }

    DisposableEffect(lifecycleOwner, controller) {
        // stopped means onStart runs only after an ON_STOP seen by this observer. The ON_START
        // that registration replays on a started lifecycle therefore does not restart playback.
        var stopped = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) { stopped = true; controller.onStop() }
            if (event == Lifecycle.Event.ON_START && stopped) { stopped = false; controller.onStart() }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, observer)
    }
    // The player takes the keys back whenever the drawer goes away.
    LaunchedEffect(controller.isDrawerVisible.value) {
        // runCatching because requestFocus can throw while the requester is not yet attached to a
        // focus target.
        if (!controller.isDrawerVisible.value) runCatching { focusRequester.requestFocus() }
    }

    // focusRequester sits before focusable, so the requested focus lands on this Box and its
    // onKeyEvent sees the keys. Consuming every pointer event keeps touches from reaching anything
    // behind.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) { awaitPointerEventScope { consumeAllPointerEvents() } }
            .focusRequester(focusRequester)
            .onKeyEvent {
                // Only KeyDown reaches the controller; returning its answer lets unused keys and
                // every KeyUp keep propagating.
                it.type == KeyEventType.KeyDown && controller.onKeyDown(it.nativeKeyEvent.keyCode)
            }
            .focusable(),
        contentAlignment = Alignment.Center
    ) {
        // The factory attaches the new surface to the player, and onRelease detaches it when the
        // view leaves composition.
        AndroidView(
            factory = { context -> SurfaceView(context).also { controller.exoPlayer.setVideoSurfaceView(it) } },
            modifier = Modifier.fillMaxSize(),
            onRelease = { controller.exoPlayer.clearVideoSurfaceView(it) }
        )
        // isRefreshing is read during composition, so each change of the MutableState recomposes
        // and shows or hides the spinner.
        if (controller.isRefreshing.value) CircularProgressIndicator(color = primary)
    }
}
