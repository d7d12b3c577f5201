/*
 * Empty action that ignores every call and changes no state.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

object NoOpLiveAction : (() -> Unit) {
    override fun invoke() { /* no-op */ }
}
