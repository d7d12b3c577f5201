/*
 * Holds the main screen's state and, when constructed, starts three coroutines on viewModelScope:
 * a delayed shutdown check, a collector of app-update emissions, and a remote-config load. The
 * remote-config load writes URLs and the review flag into the shared LegacyPrefHelper, then stores
 * encryption data. The shutdown check reads a config saved in that same helper, plus the current
 * link's host key, to decide whether an error image should be shown. Results reach the UI through
 * Compose mutable state fields.
 */
package com.velvenor.xplus

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvenor.xplus.common.utils.RemoteConfigsModel
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.local.preferences.PrefManager
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.GetUpdateForMigrationUseCase
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.domain.useCase.StoreEncryptionDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class MainViewModel(
    val helper: LegacyPrefHelper,
    private val initRemoteConfigUseCase: InitRemoteConfigUseCase,
    private val prefManager: PrefManager,
    loginActiveCodeUseCase: LoginActiveCodeUseCase,
    private val storeEncryptionDataUseCase: StoreEncryptionDataUseCase,
    private val accessAppUpdateStateUseCase: AccessAppUpdateStateUseCase,
    private val updateAppUseCase: UpdateAllAppDataUseCase,
    private val getUpdateForMigrationUseCase: GetUpdateForMigrationUseCase
) : ViewModel() {

    /**
     * The initial value is taken once from the use case when the ViewModel is created.
     */
    val userLoginState = mutableStateOf<Boolean>(loginActiveCodeUseCase.isUserLoggedIn)
    val shallShowErrorImage = mutableStateOf<Boolean>(false)
    /**
     * Stays empty until checkOnShutdown finds a shutdown URL for the current host.
     */
    var errorImage = ""

    val preferencesHelper: LegacyPrefHelper
        get() = helper

    /**
     * Computed once at construction: true when the update state reports that the app is not up to
     * date.
     */
    private var shallUpdate = mutableStateOf<Boolean>(updateAppUseCase.isAppNeedUpdate().isUpToDate().not())
    /**
     * True only when the migration check returns true and the app is up to date; false until
     * listenOnUpdates has run that check on the update flow's current value.
     */
    var isUpdated: MutableState<Boolean> = mutableStateOf<Boolean>(false)


    init {
        checkOnShutdown()
        loginActiveCodeUseCase.onUserLogOut {
        }
        listenOnUpdates()
        checkRemoteConfig()

    }

    /**
     * Waits 4 seconds, then looks for the shutdown URL whose host name equals the current host
     * key. If none matches, first throws and the catch leaves the error image hidden. For example,
     * with URLs for hosts a and b and a current host of c, nothing is shown.
     */
    fun checkOnShutdown() {
        viewModelScope.launch {
            delay(4_000)
            val configsModel = preferencesHelper.loadConfig()
            // fallback host name when the current link data can't be read
            var currentHostName = "unknown55"
            try {
                currentHostName = prefManager.mediaPLayerLinkData.hostKey
            } catch (e: Throwable) {
                // do nothing
            }

            if (configsModel != null) {
                val shutdownSettings = configsModel.shutdownSettings
                if (shutdownSettings != null && shutdownSettings.enabled) {
                    try {
                        val shutDownUrl =
                            shutdownSettings.urls.first { it.hostName == currentHostName }
                        // errorImage is set before the flag, so anything observing
                        // shallShowErrorImage reads a URL that is already in place.
                        errorImage = shutDownUrl.shutdownUrl
                        shallShowErrorImage.value =
                            true
                    } catch (e: Throwable) {
                        // do nothing
                    }
                }
            }
            Log.d("bbbbbbbbbbbbbbbbbbbbbbbbnnnvvvvv", currentHostName)
        }
    }

    private fun storeEncryptionData() {
        viewModelScope.launch {
            storeEncryptionDataUseCase()
        }
    }


    /**
     * A blank activeBaseUrl or epgUrl keeps the helper's existing value, while ufwBaseUrl and
     * userIpUrl are overwritten on every run.
     */
    fun checkRemoteConfig() {
        viewModelScope.launch {
            val configsModel: RemoteConfigsModel = initRemoteConfigUseCase()
            helper.inReview = configsModel.inReview
            if (configsModel.activeBaseUrl.isNotBlank()) {
                helper.baseUrl = configsModel.activeBaseUrl
            }
            helper.ufwBaseUrl = configsModel.ufwBaseUrl
            helper.userIpUrl = configsModel.userIpUrl
            if (configsModel.epgUrl.isNotBlank()) {
                helper.epgUrl = configsModel.epgUrl
            }
            Log.e("configsModel", configsModel.toString())

            // Started only after the helper fields above have been written.
            storeEncryptionData()
        }
    }

    private fun listenOnUpdates() {
        viewModelScope.launch {
            accessAppUpdateStateUseCase.asFlow.collect {
                // Each emission recomputes isUpdated. The migration use case is evaluated first,
                // and a false result gives false whatever value was emitted.
                withContext(Dispatchers.Main){
                    isUpdated.value = getUpdateForMigrationUseCase()&&it
                }

            }
        }
    }

}
