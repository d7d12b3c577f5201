package com.velvenor.xplus.common.utils

import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import org.koin.core.annotation.Single

/** App-wide holder of the window's input connection, through which key events are re-sent. */
@Single
class AppBaseInputConnection {
    var inputConnection: BaseInputConnection? = null

    fun sendKeyEvent(event: KeyEvent): Boolean = inputConnection?.sendKeyEvent(event) ?: false
}
