/*
 * Tracks a TV navigation drawer's open state, visibility and selected route as Compose state, and
 * hides the drawer after ten seconds without activity on the Live or Favorite routes. Opening,
 * closing and each new value from the injected counter flow restart that one timer, so callers
 * signal activity by changing the counter. Parent focus changes go through a channel and come out
 * as a debounced state flow. All work runs on one main-thread scope, which onDestroy cancels.
 */
package com.velvenor.xplus.ui.navigation.controllers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DrawerController(
    // Can be tracked via outside
    private val eventCounterFlow: MutableStateFlow<Long>
) {

    /**
     * Owns every coroutine this class starts; once onDestroy cancels it, later launches never run.
     */
    private val controllerScope = CoroutineScope(Dispatchers.Main)

    var isDrawerVisible: MutableState<Boolean> = mutableStateOf(false)
    val currentDrawerState = DrawerState()
    val currentNavigationRoute = mutableStateOf(NavigationRoute.Live)

    private val parentFocusFlowReceiver = Channel<Boolean>(onUndeliveredElement = {})
    /**
     * Toggles sent less than 50 ms apart collapse to the last one, and the flow reads true until a
     * value gets through.
     */
    val parentFocusFlow = parentFocusFlowReceiver
        .receiveAsFlow()
        .debounce(50L)
        .stateIn(controllerScope, SharingStarted.Lazily, true)

    var closingJob: Job? = null

    init {
        observeDrawer()
    }

    fun openDrawer() {
        currentDrawerState.setValue(DrawerValue.Open)
        isDrawerVisible.value = true
        startCloseDrawer()
    }

    fun closeDrawer() {
        currentDrawerState.setValue(DrawerValue.Closed)
        // The drawer stays visible in its collapsed state; only vanishDrawer hides it.
        isDrawerVisible.value = true
        startCloseDrawer()
    }

    fun vanishDrawer() {
        isDrawerVisible.value = false
    }

    fun changeParentFocusState(state: Boolean) {
        controllerScope.launch {
            parentFocusFlowReceiver.send(state)
        }
    }

    fun changeRoute(route: NavigationRoute) {
        currentNavigationRoute.value = route
    }

    val isDrawerOpened: Boolean get() = currentDrawerState.currentValue == DrawerValue.Open
    fun isNavigationItemSelected(route: NavigationRoute) =
        route == currentNavigationRoute.value

    fun observeDrawer() {
        controllerScope.launch {
            // A StateFlow hands over its current value on collection, so the timer starts at
            // construction, and setting the counter to its existing value emits nothing.
            eventCounterFlow.collect {
                startCloseDrawer()
            }
        }
    }

    // Hides the drawer after a period without events on the Live and Favorite routes
    fun startCloseDrawer() {
        // Cancelling first keeps only one hide pending, so each call pushes the deadline back to a
        // full ten seconds.
        closingJob?.cancel()
        closingJob = controllerScope.launch {
            delay(10_000L)
            if (
                currentNavigationRoute.value == NavigationRoute.Live ||
                currentNavigationRoute.value == NavigationRoute.Favorite
            ) {
                vanishDrawer()
            }
        }
    }

    fun onDestroy() {
        controllerScope.cancel()
    }

    enum class NavigationRoute {
        Live, Setting, Search, Favorite
    }
}
