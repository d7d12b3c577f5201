package com.velvenor.xplus.ui.navigation.uiComponents.channels

/**
 * Passed as onLeftPressed, so favourite cards never consume the left key.
 */
object AlwaysFalse : (() -> Boolean) {
    override fun invoke(): Boolean = false
}
