/*
 * Adapts a lifecycle observer into a DisposableEffect result, so leaving composition unregisters
 * it.
 */
package com.velvenor.xplus.ui.exoPlayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer:LifecycleEventObserver
) :DisposableEffectResult {

    /**
     * Runs when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
