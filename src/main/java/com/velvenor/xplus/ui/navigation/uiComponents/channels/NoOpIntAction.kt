package com.velvenor.xplus.ui.navigation.uiComponents.channels

/**
 * Empty focus callback, passed as onFocusChanged on favourite cards.
 */
object NoOpIntAction : ((Int) -> Unit) {
    override fun invoke(channelId: Int) { /* no-op */ }
}
