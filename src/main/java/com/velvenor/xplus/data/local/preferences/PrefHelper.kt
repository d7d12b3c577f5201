/*
 * Stores app settings and cached data in one private SharedPreferences file. Simple flags and
 * strings are kept as primitives, and structured objects as Gson JSON or as each model's own
 * raw-string form. Each setter pairs with a getter under the same key. Several object getters
 * assert that a value exists, so the matching setter must run before the first read. Some writes
 * use commit, which blocks until stored, and others use apply, which writes in the background.
 */
package com.velvenor.xplus.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.velvenor.xplus.data.local.localDto.DeviceUniqueData
import com.velvenor.xplus.data.local.localDto.SettingModelLocalDto
import com.velvenor.xplus.domain.models.AppLastSavedData
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.models.MediaPLayerLinkData
import com.velvenor.xplus.domain.models.StreamError
import org.koin.core.annotation.Single

/**
 * Koin provides a single shared instance, so all callers use the same preferences handle.
 */
@Single
class PrefHelper(context: Context) {

    private val gson: Gson = Gson()
    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)


    /**
     * Parses the JSON written by setMediaPLayerLinkData.
     */
    fun getMediaPLayerLinkData(): MediaPLayerLinkData = gson.fromJson(
        sharedPreferences.getString(MediaPLayerLinkDataKey, null),
        MediaPLayerLinkData::class.java
    )

    var isErrorActive: Boolean
        get() = sharedPreferences.getBoolean(isErrorActiveKey,false)
        set(value) {
            // commit writes synchronously, so the new flag is stored before the setter returns.
            // Its success result is ignored.
            sharedPreferences.edit().putBoolean(isErrorActiveKey,value).commit()
        }


    var isWithMacAddress: Boolean
        get() = sharedPreferences.getBoolean(isWithMacAddressKey,false)
        set(value) {
            sharedPreferences.edit().putBoolean(isWithMacAddressKey,value).commit()
        }

    fun setMediaPLayerLinkData(data: MediaPLayerLinkData) {
        val json: String = gson.toJson(data)
        sharedPreferences.edit().putString(MediaPLayerLinkDataKey, json).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun getHosts(key: String): List<String> {
       // The stored value is a JSON object mapping each key to a comma-separated host string:
       // {"live":"a.tv,b.tv"} with key "live" gives ["a.tv", "b.tv"]. An unset value or an absent
       // key throws a NullPointerException.
       val json = sharedPreferences.getString(HOSTS_KEY, null)!!
        val map = gson.fromJson(json, Map::class.java) as Map<String, String>
        var hostsList = map[key]!!
        return hostsList.split(",")
    }

    /**
     * Saves the string exactly as given, so it must already be the JSON object that getHosts
     * parses.
     */
    fun setHosts(hosts: String) {
        sharedPreferences.edit().putString(HOSTS_KEY, hosts).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun getErrorList(): List<StreamError> {
        // Defaults to an empty JSON array, so when nothing is stored the result is an empty list.
        val json = sharedPreferences.getString(ERROR_KEY, "[]")
        val fromJson = gson.fromJson(json, List::class.java) as List<Map<String, String>>
        Log.d("PrefHelper",fromJson.toString())
        // Each stored item must carry string error and streamUrl fields, or the non-null
        // assertions throw.
        return fromJson.map {
            val errorType = it["error"]!!
            val url = it["streamUrl"]!!
            StreamError(errorType, url)
        }
    }

    /**
     * Replaces the whole stored list with this one rather than appending to it.
     */
    fun addStreamErrors(streamErrors: List<StreamError>) {
        sharedPreferences.edit().putString(ERROR_KEY, gson.toJson(streamErrors)).apply()
    }

    /**
     * Resets to an empty array, so getErrorList then returns no entries.
     */
    fun deleteErrors() {
        sharedPreferences.edit().putString(ERROR_KEY, "[]").apply()
    }


    /**
     * Throws if setAppLastSavedData was never called, because the missing string is asserted
     * non-null.
     */
    fun getAppLastSavedData(): AppLastSavedData {
        val json= sharedPreferences.getString(lastSavedDataKey, null)!!
        return AppLastSavedData.fromRawString(json)
    }
    fun setAppLastSavedData(data: AppLastSavedData) {
        val rawData=data.toRawString()
        sharedPreferences.edit().putString(lastSavedDataKey, rawData).commit()
    }
    /**
     * Same precondition: setDeviceUniqueData must have run first.
     */
    fun getDeviceUniqueData(): DeviceUniqueData {
        val json= sharedPreferences.getString(uniqueDataKey, null)!!
        return DeviceUniqueData.fromRawString(json)
    }
    fun setDeviceUniqueData(data: DeviceUniqueData) {
        val rawData=data.toRawString()
        sharedPreferences.edit().putString(uniqueDataKey, rawData).apply()
    }
    /**
     * Requires a prior setUpdateData, for the same reason.
     */
    fun getUpdateData(): AppUpdateData {
        val json= sharedPreferences.getString(updateDataKey, null)!!
        return AppUpdateData.fromRawString(json)
    }
    fun setUpdateData(value : AppUpdateData) {
        val appUpdateData = AppUpdateData.fromUpdateData(value)
        var rawString=appUpdateData.toRawString()
        sharedPreferences.edit().putString(updateDataKey, rawString).commit()
    }
    fun getActivationCode(): String? {
        return sharedPreferences.getString(activeCode, null)
    }
    fun setActivationCode(value : String?) {
        sharedPreferences.edit().putString(activeCode, value).apply()
    }
    /**
     * Requires a prior setSettingsModel, for the same reason.
     */
    fun getSettingsModel(): SettingModelLocalDto {
        val json = sharedPreferences.getString(settingsKey, null)!!
        return SettingModelLocalDto.fromRawString(json)
    }
   fun setSettingsModel(data: SettingModelLocalDto) {
        val rawData=data.toRawString()
        sharedPreferences.edit().putString(settingsKey, rawData).commit()
    }
    fun getLiteModeState(): Boolean {
        // Stored under isWithImagesKey and returns true when never set.
        return sharedPreferences.getBoolean(liteModeKey, true)
    }
    fun setLiteModeState(data: Boolean) {
        sharedPreferences.edit().putBoolean(liteModeKey, data).commit()
    }

    fun getColumnType(): Boolean {
        return sharedPreferences.getBoolean(columnTypeKey, false)
    }
    fun setColumnType(data: Boolean) {
        sharedPreferences.edit().putBoolean(columnTypeKey, data).commit()
    }

    /**
     * Null until a base URL is saved. Passing null to the setter removes the entry, since
     * SharedPreferences treats a null string as removal.
     */
    fun getBaseUrl(): String? {
        return sharedPreferences.getString(baseUrlKey, null)
    }
    fun setBaseUrl(data: String?) {
        sharedPreferences.edit().putString(baseUrlKey, data).commit()
    }

    fun getErrorUrl(): String? {
        return sharedPreferences.getString(errorUrlKey, null)
    }
    fun setErrorUrl(data: String?) {
        sharedPreferences.edit().putString(errorUrlKey, data).commit()
    }
    fun getFireBaseToken(): String? {
        return sharedPreferences.getString(fireBaseTokenKey, null)
    }
    fun setFireBaseToken(data: String?) {
        sharedPreferences.edit().putString(fireBaseTokenKey, data).commit()
    }
    /**
     * These strings are the stored key names. Renaming one leaves values saved under the old name
     * unread.
     */
    companion object {
        /**
         * Name of the preferences file itself.
         */
        private const val prefKey = "VelveNor"
        private const val MediaPLayerLinkDataKey = "MediaPLayerLinkDataKey"
        private const val HOSTS_KEY: String = "HOSTS_KEY"
        private const val ERROR_KEY: String = "ERROR_KEY"
        private const val lastSavedDataKey = "lastSavedData"
        private const val uniqueDataKey = "deviceUniqueData"
        private const val updateDataKey = "updateDataKey"
        private const val activeCode = "activeCode"
        private const val settingsKey = "settingsKey"
        private const val liteModeKey = "isWithImagesKey"
        private const val columnTypeKey = "columnTypeKey"
        private const val baseUrlKey = "baseUrl"
        private const val errorUrlKey = "errorUrlKey"
        private const val fireBaseTokenKey = "fireBaseTokenKey"
        private const val isErrorActiveKey = "isErrorActiveKey"
        private const val isWithMacAddressKey = "isWithMacAddress"
    }

}
