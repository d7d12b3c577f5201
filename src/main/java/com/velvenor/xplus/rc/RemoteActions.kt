package com.velvenor.xplus.rc

/**
 * Defines all possible remote control actions that can be triggered remotely
 */
object RemoteActions {
    // Navigation
    const val UP = "up"
    const val DOWN = "down"
    const val LEFT = "left"
    const val RIGHT = "right"
    const val CLICK = "click"
    const val BACK = "back"
    const val LONG_CLICK = "long_click"

    const val SEEK_NEXT = "seek_next"
    const val SEEK_PREV = "seek_prev"
    const val VOLUME_UP = "vup"
    const val VOLUME_DOWN = "vdown"
    const val PLAY_OR_PAUSE = "play_or_pause"

    /**
     * Returns the action name, ":" and the current epoch milliseconds, e.g. "up:1700000000000", so
     * two calls for one action in the same millisecond return equal strings.
     */
    fun buildActions(action: String): String {

        return "$action:" + System.currentTimeMillis().toString()
    }
}
