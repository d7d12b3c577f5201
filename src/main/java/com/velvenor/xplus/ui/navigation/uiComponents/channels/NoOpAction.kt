package com.velvenor.xplus.ui.navigation.uiComponents.channels

/**
 * Empty action passed as channelOpenFunc on favourite cards.
 */
object NoOpAction : (() -> Unit) {
    override fun invoke() { /* no-op */ }
}
