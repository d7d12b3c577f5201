package com.velvenor.xplus.ui.navigation.uiComponents.channels

/**
 * Empty per-index callback, passed as playList on favourite cards.
 */
object NoOpIntAction : ((Int) -> Unit) {
    override fun invoke(channelId: Int) { /* no-op */ }
}
