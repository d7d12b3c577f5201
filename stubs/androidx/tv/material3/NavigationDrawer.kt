// Stand-in for androidx.tv:tv-material's navigation drawer (androidx.tv.material3.ModalNavigationDrawer,
// DrawerState, DrawerValue), which Maven Central does not serve; built on compose foundation.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue = DrawerValue.Closed) {
    var currentValue by mutableStateOf(initialValue)
        private set

    fun setValue(drawerValue: DrawerValue) {
        currentValue = drawerValue
    }
}

/**
 * The drawer sits at the start over the content (the closed drawer's current width insets it, the open one lies over it) and a
 * scrim covers the content while it is open. As in tv-material, focus entering the drawer opens it and
 * focus leaving it closes it; a state set to Open from outside pulls focus into the drawer.
 */
@Composable
fun ModalNavigationDrawer(
    drawerContent: @Composable (DrawerValue) -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = remember { DrawerState() },
    scrimBrush: Brush = SolidColor(Color.Black.copy(alpha = 0.5f)),
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    var drawerWidth by remember { mutableStateOf(0.dp) }
    var hasFocus by remember { mutableStateOf(false) }
    var initialised by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(drawerState.currentValue) {
        if (drawerState.currentValue == DrawerValue.Open && !hasFocus) runCatching { focusRequester.requestFocus() }
        initialised = true
    }
    Box(modifier = modifier) {
        Box(Modifier.padding(start = if (drawerState.currentValue == DrawerValue.Closed) drawerWidth else 0.dp)) { content() }
        if (drawerState.currentValue == DrawerValue.Open) Box(Modifier.matchParentSize().background(scrimBrush))
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .zIndex(Float.MAX_VALUE)
                .onSizeChanged { drawerWidth = with(density) { it.width.toDp() } }
                .focusRequester(focusRequester)
                .fillMaxHeight()
                .onFocusChanged {
                    hasFocus = it.hasFocus
                    if (initialised) drawerState.setValue(if (it.hasFocus) DrawerValue.Open else DrawerValue.Closed)
                }
                .focusGroup()
        ) { drawerContent(drawerState.currentValue) }
    }
}
