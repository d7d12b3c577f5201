package com.velvenor.xplus.data.remote.remoteDtos

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.remote.retrofit.RetrofitApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the ping settings (Remote Config "config_data", a ConfigData JSON) in helper.configData and
 * fires the pings they ask for. Missing or malformed settings mean no ping.
 */
class PingManager(
    private val helper: LegacyPrefHelper,
    private val apiService: RetrofitApiService
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()

    init {
        fetchRemoteConfig()
    }

    fun fetchRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) helper.configData = remoteConfig.getString("config_data")
        }
    }

    /**
     * Returns at once; when ping is on, pingUrl is requested count times in the background and
     * each failure is only logged.
     */
    fun fireAndForgetUpdateList() {
        val config = runCatching { gson.fromJson(helper.configData, ConfigData::class.java) }.getOrNull()
        if (config == null || !config.ping || config.pingUrl.isNullOrBlank()) return
        scope.launch {
            repeat(config.count) {
                runCatching { apiService.firePing(config.pingUrl) }
                    .onFailure { Log.d("PingManager", "ping failed: ${it.message}") }
            }
        }
    }
}
