/*
 * Gives the app one shared access point for persisted preferences: each property and method
 * forwards to PrefHelper, which does the actual storage. Most accessors pass values straight
 * through, but several getters catch any Throwable from the read and fall back to defaults. Some
 * of these fallbacks are written back so later reads find them stored; others are only returned.
 * Stream errors, hosts and URL or token strings go through the same helper, so all state lives in
 * PrefHelper and not in this class.
 */
package com.velvenor.xplus.data.local.preferences

import android.content.Context
import com.velvenor.xplus.common.utils.Constants
import com.velvenor.xplus.data.local.localDto.DeviceUniqueData
import com.velvenor.xplus.data.local.localDto.SettingModelLocalDto
import com.velvenor.xplus.domain.models.AppLastSavedData
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.models.MediaPLayerLinkData
import com.velvenor.xplus.domain.models.SettingModel
import com.velvenor.xplus.domain.models.StreamError
import org.koin.core.annotation.Single

/**
 * Koin provides one instance, so every injector reads and writes the same PrefHelper.
 */
@Single
class PrefManager(
    private val context: Context,
    private val prefHelper: PrefHelper,
    private val legacyPrefHelper: LegacyPrefHelper
) {



    /**
     * These flags are read from and written to PrefHelper on each access with no local cache, so a
     * value changed through PrefHelper elsewhere shows on the next read.
     */
    var isErrorActive: Boolean
        get() = prefHelper.isErrorActive
        set(value) { prefHelper.isErrorActive = value }

    var isWithMacAddress: Boolean
        get() = prefHelper.isWithMacAddress
        set(value) { prefHelper.isWithMacAddress = value }

    var liteModeState: Boolean
        get() = prefHelper.getLiteModeState()
        set(state) = prefHelper.setLiteModeState(state)

    var columnType: Boolean
        get() = prefHelper.getColumnType()
        set(state) = prefHelper.setColumnType(state)

    var appLastSavedData: AppLastSavedData
        get() {
            // If reading the saved data fails for any reason, a placeholder with category and
            // channel id -1 is returned and not stored, so the read is retried next time.
            return try {
                prefHelper.getAppLastSavedData()
            } catch (e: Throwable) {
                AppLastSavedData(
                    lastAccessedCategoryId = -1,
                    lastAccessedChannelId = -1,
                    categoryFirstVisibleItem = 0,
                    channelFirstVisibleItem = 0,
                    lastPlayedStream = "",
                    hasOpenedController = false
                )
            }
        }
        set(data) {
            prefHelper.setAppLastSavedData(data)
        }


    /**
     * A failed read builds the identity from DeviceInfoHelper, with the mac and device id plus
     * fixed app name, type and version, and stores it.
     */
    val appUniqueData: DeviceUniqueData
        get() {
            return try {
                prefHelper.getDeviceUniqueData()
            } catch (e: Throwable) {
                val deviceInfoHelper = DeviceInfoHelper(context)
                val uniqueData = DeviceUniqueData(
                    macAddress = deviceInfoHelper.mac,
                    uid = deviceInfoHelper.getDeviceId2(),
                    appName = "live-p2",
                    deviceType = Constants.DEVICE_TYPE,
                    streamType = "live",
                    appVersion = "6.6.8"
                )
                // The record is saved before it is returned, so later reads take the stored copy
                // instead of rebuilding it and possibly getting a different id.
                prefHelper.setDeviceUniqueData(uniqueData)
                return uniqueData
            }
        }

    var appUpdateState: AppUpdateData
        get() {
            return try {
                prefHelper.getUpdateData()
            } catch (e: Throwable) {
                // When no update state can be read, every flag defaults to false, and that default
                // is persisted.
                val data =
                    AppUpdateData(false, false, false, false, false)
                prefHelper.setUpdateData(data)
                return data
            }
        }
        set(data) {
            prefHelper.setUpdateData(data)
        }

    /**
     * Read-only here; writes go through setSettings, which takes the domain model. On a failed
     * read, the defaults below are saved via also, with empty strings and a set category password.
     */
    val settings: SettingModelLocalDto
        get() {
            return try {
                prefHelper.getSettingsModel()
            } catch (e: Throwable) {
                SettingModelLocalDto(
                    iosQrCode = "",
                    androidQrCode = "",
                    remoteControlAndroidQrCode = "",
                    remoteControlIosQrCode = "",
                    remoteControlId = "",
                    firebaseLink = "",
                    firstSubCode = "",
                    secondSubCode = "",
                    language="",
                    categoryPassword = "0000"
                ).also {
                    prefHelper.setSettingsModel(it)
                }
            }
        }

    fun setSettings(settings: SettingModel) {
        // The domain SettingModel is converted to the local DTO first, because PrefHelper stores
        // only the DTO form.
        prefHelper.setSettingsModel(SettingModelLocalDto.fromSettingModel(settings))
    }

    /**
     * Unlike the getters above, this one has no try, so any failure from getMediaPLayerLinkData
     * reaches the caller.
     */
    var mediaPLayerLinkData: MediaPLayerLinkData
        get() = prefHelper.getMediaPLayerLinkData()
        set(data) {
            prefHelper.setMediaPLayerLinkData(data)
        }

    /**
     * Reads take a key while writes take only the hosts string; how the key selects the value is
     * decided inside PrefHelper.
     */
    fun getHosts(key: String) = prefHelper.getHosts(key)


    fun setHosts(hosts: String) {
        prefHelper.setHosts(hosts)
    }


    fun getErrorList(): List<StreamError> {
        return prefHelper.getErrorList()
    }

    /**
     * The list is handed to PrefHelper as a whole, and deleteErrors clears what getErrorList
     * returns.
     */
    fun addStreamErrors(streamErrors: List<StreamError>) {
        prefHelper.addStreamErrors(streamErrors)
    }

    fun deleteErrors() {
        prefHelper.deleteErrors()
    }

    /**
     * These nullable strings pass through unchanged, so assigning null hands null to PrefHelper.
     */
    var activationCode: String?
        get() = prefHelper.getActivationCode()
        set(value) {
            prefHelper.setActivationCode(value)
        }

    var baseUrl: String?
        get() = prefHelper.getBaseUrl()
        set(value) {
            prefHelper.setBaseUrl(value)
        }
    var errorUrl: String?
        get() = prefHelper.getErrorUrl()
        set(value) = prefHelper.setErrorUrl(value)

    var firebaseToken: String?
        get() = prefHelper.getFireBaseToken()
        set(value) =prefHelper.setFireBaseToken(value)
}
