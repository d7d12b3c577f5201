/*
 * Stores app settings, session credentials and remote endpoints as typed properties over one
 * private SharedPreferences file, so each read returns either the saved value or a hard-coded
 * default. Each property getter reads one key, and each setter writes that key through an edit
 * finished with apply. apply updates the in-memory map at once and writes to disk in the
 * background. A config blob is kept as a raw JSON string by saveConfig and turned back into a
 * Config by loadConfig through Gson. clear drops a fixed group of session and player keys in one
 * edit and leaves every other key in place.
 */
package com.velvenor.xplus.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.velvenor.xplus.common.utils.Constants
import com.velvenor.xplus.data.remote.firebase.Config

/**
 * An instance must be constructed before any property is used, because its init block is the only
 * place the backing store is bound. The store lives in the companion, so all instances share it,
 * and each new instance binds it again to the file opened from its own context.
 */
class LegacyPrefHelper(context: Context) {


    /**
     * These strings are the keys inside the "VelveNor" file. Renaming one orphans values already
     * saved under the old key on installed devices.
     */
    companion object {
        private const val SHARED_NAME = "VelveNor"
        private const val URL = "Url"
        private const val UID = "uid"
        private const val KEY_CONFIG = "config"
        private const val ACTIVE_CODE = "activeCode"
        private const val USER_NAME = "userName"
        private const val PASSWORD = "password"
        private const val configDataKey = "configDataKey"
        private const val LAST_CODE = "LAST_CODE"
        private const val AUTO_PLAY = "auto_play"
        private const val SUBTITLE_SIZE = "SubtitleFontSize"
        private const val CATEGORYPASSWORD = "categoryPassword"
        private const val ExpireDate = "ExpireDate"
        private const val ChannelID = "ChannelID"
        private const val LastChannelID = "LastChannelID"
        private const val PROXY_HOST = "proxyhost"
        private const val PROXY_PORT = "proxyport"
        private const val CategoryId = "CategoryID"
        private const val TIME_ZONE = "time_zone"
        private const val CurrentTime = "CurrentTime"
        private const val LIVE_VIEW_TYPE = "live view type2"
        private const val EPG_KEY_SHOW_EPG = "KEY_EPG2"
        private const val DRAGGABLE_VIEW_ROW_X = "rowX"
        private const val DRAGGABLE_VIEW_ROW_Y = "rowY"
        private const val QECODE = "QECODE"
        private const val RCCODE = "RCCODE"
        private const val RCIOSQR = "RCIOSQR"
        private const val RCANDROIDQR = "RCANDROIDQR"
        private const val QECODE2 = "QECODE2"
        private const val IS_IN_REVIEW = "IS_IN_REVIEW"
        private const val IS_FIRST_LOGIN = "IS_FIRST_LOGIN1"
        private const val IS_APP_UPDATED = "IS_APP_UPDATED"
        private const val EPG_URL_KEY = "EPG_URL"
        private const val withAnimation = "Animation"
        private const val EXTRA_LINK="extra_link"

        /**
         * This is one reference shared by every LegacyPrefHelper, because it sits on the companion
         * rather than on the instance. It is assigned only in init.
         */
        private lateinit var sharedPreferences: SharedPreferences

        private const val ISPROXY = "ISPROXY"


        private const val EXTRA_QRCODE_ONE = "EXTRA_QRCODE_1"
        private const val EXTRA_QRCODE_TWO = "EXTRA_QRCODE_2"

        private const val TRIALCOUNT = "TRIALCOUNT"
        private const val LOGIN_ERRORS = "LOGIN_ERRORS"
        private const val SMALL_PLAYER_STATUS = "SMALL_PLAYER_STATUS"
        private const val SMALL_PLAYER_POSITION = "SMALL_PLAYER_POSITION"

        private const val Diffrence = "Diffrence"


        private const val LANGUAGE = "LANGUAGE"
        private const val REMOTE_BASE_URL = "REMOTE_BASE_URL"
        private const val UFW_BASE_URL = "UFW_BASE_URL"
        private const val USER_IP_URL = "USER_IP_URL"
        private const val ALLOW_REMOTE_ACTION = "ALLOW_REMOTE_ACTION"
        private const val FIREBASE_INSTANCE_URL = "FIREBASE_INSTANCE_URL"
        private const val AUTO_SYNC = "AUTO_SYNC"

    }

    init {
        // Opens the file named by SHARED_NAME, or creates it if it is missing. Android caches
        // SharedPreferences per name within a process, so repeated constructions bind the same
        // object.
        sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The key is written inline here instead of through a companion constant. It reads false until
     * it is first set.
     */
    var isLoginWithMac: Boolean
        get() = sharedPreferences.getBoolean("isLoginWithMac", false)
        set(value) {
            sharedPreferences.edit().putBoolean("isLoginWithMac", value).apply()
        }

    var inReview: Boolean
        get() = sharedPreferences.getBoolean(IS_IN_REVIEW, false)
        set(value) {
            sharedPreferences.edit().putBoolean(IS_IN_REVIEW, value).apply()
        }

    // Always reports Portuguese; the stored value is not read back.
    var language: String?
        get() = "pt"
        set(value) {
            sharedPreferences.edit().putString(LANGUAGE, value).apply()
        }


    /**
     * The default is null, so null means no code is stored. Setting null removes the key, because
     * putString with a null value acts as remove.
     */
    var activeCode: String?
        get() = sharedPreferences.getString(ACTIVE_CODE, null)
        set(value) {
            sharedPreferences.edit().putString(ACTIVE_CODE, value).apply()
        }

    var lastSavedCode: String?
        get() = sharedPreferences.getString(LAST_CODE, null)
        set(value) {
            sharedPreferences.edit().putString(LAST_CODE, value).apply()
        }

    /**
     * The default is an empty string, so callers cannot tell an absent name from a stored empty
     * one.
     */
    var userName: String?
        get() = sharedPreferences.getString(USER_NAME, "")
        set(value) {
            sharedPreferences.edit().putString(USER_NAME, value).apply()
        }

    /**
     * The getter falls back to "0000" when nothing is stored. configData and categoryPassword use
     * the same fallback.
     */
    var password: String?
        get() = sharedPreferences.getString(PASSWORD, "0000")
        set(value) {
            sharedPreferences.edit().putString(PASSWORD, value).apply()
        }

    var configData: String?
        get() = sharedPreferences.getString(configDataKey, "0000")
        set(value) {
            sharedPreferences.edit().putString(configDataKey, value).apply()
        }

    var extraLink: String?

        get() = sharedPreferences.getString(EXTRA_LINK, "http://x.com/")
        set(value) {
            sharedPreferences.edit().putString(EXTRA_LINK, value).apply()
        }

    /**
     * The type is non-null because the getter supplies a default whenever the key is absent. clear
     * removes URL, and after that this getter returns the default again.
     */
    var url: String
        get() = sharedPreferences.getString(URL, "https://portal.example/")!!
        set(value) {
            sharedPreferences.edit().putString(URL, value).apply()
        }

    var uid: String
        get() = sharedPreferences.getString(UID, "")!!
        set(value) {
            sharedPreferences.edit().putString(UID, value).apply()
        }

    /**
     * Defaults to true. clear removes the key, so auto play turns back on after a clear.
     */
    var autoPlay: Boolean
        get() = sharedPreferences.getBoolean(AUTO_PLAY, true)
        set(value) {
            sharedPreferences.edit().putBoolean(AUTO_PLAY, value).apply()
        }

    /**
     * Reads 28 until it is set. clear removes the key, which brings back 28.
     */
    var subtitleFontSize: Int
        get() = sharedPreferences.getInt(SUBTITLE_SIZE, 28)
        set(value) {
            sharedPreferences.edit().putInt(SUBTITLE_SIZE, value).apply()
        }

    var categoryPassword: String?
        get() = sharedPreferences.getString(CATEGORYPASSWORD, "0000")
        set(value) {
            sharedPreferences.edit().putString(CATEGORYPASSWORD, value).apply()
        }

    var expireDate: String?
        get() = sharedPreferences.getString(ExpireDate, "")
        set(value) {
            sharedPreferences.edit().putString(ExpireDate, value).apply()
        }

    /**
     * The type is nullable, but the getter never yields null, because getInt returns a primitive
     * and -1 stands for nothing stored. Setting null throws NullPointerException at the !! before
     * anything is written.
     */
    var channelId: Int?
        get() = sharedPreferences.getInt(ChannelID, -1)
        set(value) {
            sharedPreferences.edit().putInt(ChannelID, value!!).apply()
        }


    var proxy_host: String?
        get() = sharedPreferences.getString(PROXY_HOST, "203.0.113.10")
        set(value) {
            sharedPreferences.edit().putString(PROXY_HOST, value).apply()
        }

    var proxy_port: Int
        get() = sharedPreferences.getInt(PROXY_PORT, 1981)
        set(value) {
            sharedPreferences.edit().putInt(PROXY_PORT, value).apply()
        }

    /**
     * Returns "-2" when the key is absent. The elvis operator keeps the declared type non-null.
     */
    var categoryId: String
        get() = sharedPreferences.getString(CategoryId, "-2") ?: "-2"
        set(value) {
            sharedPreferences.edit().putString(CategoryId, value).apply()
        }


    /**
     * Reads null until a zone is first stored. The setter rejects null with NullPointerException,
     * so this property cannot remove the key.
     */
    var timeZone: String?
        get() = sharedPreferences.getString(TIME_ZONE, null)

        set(value) {
            sharedPreferences.edit().putString(TIME_ZONE, value!!).apply()
        }

    /**
     * Reads 0 when nothing is stored. A null assignment throws at the !! and leaves the saved time
     * unchanged.
     */
    var currentServerTIme: Long?
        get() = sharedPreferences.getLong(CurrentTime, 0)
        set(value) {
            sharedPreferences.edit().putLong(CurrentTime, value!!).apply()
        }

    var EPG: Boolean
        get() = sharedPreferences.getBoolean(EPG_KEY_SHOW_EPG, true)
        set(value) {
            sharedPreferences.edit().putBoolean(EPG_KEY_SHOW_EPG, value).apply()
        }

    /**
     * Defaults to 0f. Assigning null throws NullPointerException instead of clearing the key.
     * draggableViewRowY below follows the same rule.
     */
    var draggableViewRowX: Float?
        get() = sharedPreferences.getFloat(DRAGGABLE_VIEW_ROW_X, 0f)

        set(value) {
            sharedPreferences.edit().putFloat(DRAGGABLE_VIEW_ROW_X, value!!).apply()
        }

    var draggableViewRowY: Float?
        get() = sharedPreferences.getFloat(DRAGGABLE_VIEW_ROW_Y, 0f)

        set(value) {
            sharedPreferences.edit().putFloat(DRAGGABLE_VIEW_ROW_Y, value!!).apply()
        }

    var qrCodeImg: String?
        get() = sharedPreferences.getString(QECODE, "")
        set(value) {
            sharedPreferences.edit().putString(QECODE, value).apply()
        }

    var rcCodeImg: String?
        get() = sharedPreferences.getString(RCCODE, "rc")
        set(value) {
            sharedPreferences.edit().putString(RCCODE, value).apply()
        }
    var rcIosQr: String?
        get() = sharedPreferences.getString(RCIOSQR, "")
        set(value) {
            sharedPreferences.edit().putString(RCIOSQR, value).apply()
        }
    var rcAndroidQr: String?
        get() = sharedPreferences.getString(RCANDROIDQR, "")
        set(value) {
            sharedPreferences.edit().putString(RCANDROIDQR, value).apply()
        }
    var qrCodeImg2: String?
        get() = sharedPreferences.getString(QECODE2, "")
        set(value) {
            sharedPreferences.edit().putString(QECODE2, value).apply()
        }
    var extraQRCodeImageOne: String?
        get() = sharedPreferences.getString(EXTRA_QRCODE_ONE, "")
        set(value) {
            sharedPreferences.edit().putString(EXTRA_QRCODE_ONE, value).apply()
        }
    var extraQRCodeImageTwo: String?
        get() = sharedPreferences.getString(EXTRA_QRCODE_TWO, "")
        set(value) {
            sharedPreferences.edit().putString(EXTRA_QRCODE_TWO, value).apply()
        }

    /**
     * Defaults to false. proxy_host and proxy_port are kept under separate keys and keep their own
     * stored values whatever this flag holds.
     */
    var isProxy: Boolean
    get() = sharedPreferences.getBoolean(ISPROXY, false)
    set(value) {
        sharedPreferences.edit().putBoolean(ISPROXY, value).apply()
    }
    var trialCount: Int
        get() = sharedPreferences.getInt(TRIALCOUNT, 0)
        set(value) {
            sharedPreferences.edit().putInt(TRIALCOUNT, value).apply()
        }

    /**
     * The value is stored under the key spelled "Diffrence". It reads 0 until set.
     */
    var diference: Int
        get() = sharedPreferences.getInt(Diffrence, 0)
        set(value) {
            sharedPreferences.edit().putInt(Diffrence, value).apply()
        }

    /**
     * The value is stored under the "Animation" key and defaults to true.
     */
    var liteApp: Boolean
        get() = sharedPreferences.getBoolean(withAnimation, true)
        set(value) {
            sharedPreferences.edit().putBoolean(withAnimation, value).apply()
        }


    var allowRemoteAction: Boolean
        get() = sharedPreferences.getBoolean(ALLOW_REMOTE_ACTION, false)
        set(value) {
            sharedPreferences.edit().putBoolean(ALLOW_REMOTE_ACTION, value).apply()
        }

    /**
     * The type is non-null. The elvis operator turns a null result from getString into an empty
     * string.
     */
    var instanceUrl: String
        get() = sharedPreferences.getString(
            FIREBASE_INSTANCE_URL, "https://your-project-id-default-rtdb.europe-west1.firebasedatabase.app"
        ) ?: ""
        set(value) {
            sharedPreferences.edit().putString(FIREBASE_INSTANCE_URL, value).apply()
        }


    /**
     * Only a plain store. Any increment is a read followed by a separate write made by the caller,
     * and clear does not reset it.
     */
    var loginErrorsCount: Int
        get() = sharedPreferences.getInt(LOGIN_ERRORS, 0)
        set(value) {
            sharedPreferences.edit().putInt(LOGIN_ERRORS, value).apply()
        }

    var smallPlayerAlwaysShown: Boolean
        get() = sharedPreferences.getBoolean(SMALL_PLAYER_STATUS, false)
        set(value) {
            sharedPreferences.edit().putBoolean(SMALL_PLAYER_STATUS, value).apply()
        }

    /**
     * Persisted by the enum's value field, not its name or ordinal. When nothing is stored, TOP_LEFT's
     * value is handed to getByValue.
     */
    var smallPlayerPosition: Constants.SmallPlayerPosition
        get() = Constants.SmallPlayerPosition.getByValue(
            sharedPreferences.getInt(
                SMALL_PLAYER_POSITION,
                Constants.SmallPlayerPosition.TOP_LEFT.value
            )
        )
        set(value) {
            sharedPreferences.edit().putInt(SMALL_PLAYER_POSITION, value.value).apply()
        }
    var baseUrl: String?
        get() = sharedPreferences.getString(REMOTE_BASE_URL, "https://base.example")
        set(value) {
            sharedPreferences.edit().putString(REMOTE_BASE_URL, value).apply()
        }

    var epgUrl: String?
        get() = sharedPreferences.getString(EPG_URL_KEY, "https://base.example")
        set(value) {
            sharedPreferences.edit().putString(EPG_URL_KEY, value).apply()
        }

    var ufwBaseUrl: String?
        get() = sharedPreferences.getString(UFW_BASE_URL, "https://gateway.example")
        set(value) {
            sharedPreferences.edit().putString(UFW_BASE_URL, value).apply()
        }

    /**
     * Defaults to a public IP-echo endpoint that answers in JSON.
     */
    var userIpUrl: String?
        get() = sharedPreferences.getString(USER_IP_URL, "https://api.ipify.org/?format=json")
        set(value) {
            sharedPreferences.edit().putString(USER_IP_URL, value).apply()
        }

    var autoSync: Boolean
        get() = sharedPreferences.getBoolean(AUTO_SYNC, false)
        set(value) {
            sharedPreferences.edit().putBoolean(AUTO_SYNC, value).apply()
        }

    var isAppUpdated: Boolean
        get() = sharedPreferences.getBoolean(IS_APP_UPDATED, false)
        set(value) {
            sharedPreferences.edit().putBoolean(IS_APP_UPDATED, value).apply()
        }

    /**
     * Stores the string as given without parsing it, so malformed JSON only shows up when
     * loadConfig reads it.
     */
    fun saveConfig(config: String) {
        sharedPreferences.edit().putString(KEY_CONFIG, config).apply()
    }

    /**
     * Returns null when no config was saved. Otherwise Gson maps the JSON fields onto Config, and
     * malformed JSON makes fromJson throw JsonSyntaxException instead of returning null.
     */
    fun loadConfig(): Config? {
        val json = sharedPreferences.getString(KEY_CONFIG, null)
        return if (json != null) {
            // gson is declared below init but is still initialized during construction. Methods
            // only run on a built instance, so gson is ready by the time this line runs.
            gson.fromJson(json, Config::class.java)
        } else {
            null
        }
    }


    /**
     * Removes ten keys in a single edit, so they disappear together. UID, the saved config, proxy
     * settings, endpoint URLs, QR images and counters are kept. Example: after clear, autoPlay
     * reads true, subtitleFontSize reads 28 and url reads its default, whatever was stored before.
     */
    fun clear() {

        sharedPreferences
            .edit()
            .remove(ACTIVE_CODE)
            .remove(USER_NAME)
            .remove(PASSWORD)
            .remove(LANGUAGE)
            .remove(URL)
            .remove(AUTO_PLAY)
            .remove(SUBTITLE_SIZE)
            .remove(CATEGORYPASSWORD)
            .remove(ExpireDate)
            .remove(AUTO_SYNC)
            .apply()

    }

    /**
     * One Gson instance, reused by every loadConfig call on this helper.
     */
    private val gson = Gson()
}
