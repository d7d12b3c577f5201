/*
 * Sends encryption data once when the device is online, then starts a background loop on the IO
 * dispatcher that keeps sending while the autoSync preference is on. The job field keeps one loop
 * per instance, and as a Koin factory each injection gets its own instance and field.
 */
package com.velvenor.xplus.domain.useCase

import android.util.Log

import com.blankj.utilcode.util.NetworkUtils
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.repo.Repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.annotation.Factory

import kotlin.time.Duration.Companion.seconds

@Factory
class StoreEncryptionDataUseCase(
    private val repository: Repository,
    private val prefHelper: LegacyPrefHelper,
){

    private var job: Job? = null

    suspend operator fun invoke() {

        if (!NetworkUtils.isConnected()) return
        try {
            // This call is not wrapped in runCatching, so a failure here jumps to the catch below
            // and no loop is started.
            storeEncryptionData(repository, prefHelper)
            // Re-send the data every 30 seconds for as long as auto sync stays enabled
            if (job == null)
                // Errors inside this coroutine never reach the catch below, because launch returns
                // at once.
                job = CoroutineScope(Dispatchers.IO).launch {

                    if (!prefHelper.autoSync) return@launch
                    // A failed round (no network, a server error) is logged and the loop goes on.
                    runCatching { storeEncryptionData(repository, prefHelper) }.onFailure { Log.e("sync", "invoke: ${it.message}") }

                    while (true) {
                        Log.e("ENCRYPTION", "pref value: ${prefHelper.autoSync} ")
                        delay(30.seconds)
                        if (!prefHelper.autoSync) break
                        if (!prefHelper.autoSync) return@launch
                        runCatching { storeEncryptionData(repository, prefHelper) }.onFailure { Log.e("sync", "invoke: ${it.message}") }
                    }
                    // Clearing the field lets a later invoke start a new loop after autoSync was
                    // turned off.
                    job?.cancel()
                    job = null

                }
        }catch (e:Exception){

            Log.e("sync", "invoke: ${e.message} - ${e.cause} " )
        }
    }

}
