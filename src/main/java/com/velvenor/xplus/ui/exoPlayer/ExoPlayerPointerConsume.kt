/*
 * Marks every pointer change as consumed and keeps looping until the surrounding pointer-input
 * coroutine is cancelled.
 */
package com.velvenor.xplus.ui.exoPlayer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.consumeAllPointerEvents() {
    while (true) {
        // The Initial pass runs parent-to-child, so consumption happens before descendants handle
        // the event.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { pointerInputChange: PointerInputChange ->
            pointerInputChange.consume()
        }
    }
}
