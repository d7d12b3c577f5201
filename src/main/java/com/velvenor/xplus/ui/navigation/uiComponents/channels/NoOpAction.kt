package com.velvenor.xplus.ui.navigation.uiComponents.channels

/**
 * Empty action passed as onRightPressed on favourite cards.
 */
object NoOpAction : (() -> Unit) {
    override fun invoke() { /* no-op */ }
}
