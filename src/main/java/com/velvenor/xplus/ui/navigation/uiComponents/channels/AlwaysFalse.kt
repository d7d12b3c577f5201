package com.velvenor.xplus.ui.navigation.uiComponents.channels

/**
 * Passed as shouldFocus so favourite cards never request focus.
 */
object AlwaysFalse : (() -> Boolean) {
    override fun invoke(): Boolean = false
}
