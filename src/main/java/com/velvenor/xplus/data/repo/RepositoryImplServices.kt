package com.velvenor.xplus.data.repo

import android.content.Context
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.velvenor.xplus.common.utils.Constants
import com.velvenor.xplus.common.utils.EncryptionManager
import com.velvenor.xplus.common.utils.getDeviceName
import com.velvenor.xplus.common.utils.RemoteConfigsModel
import com.velvenor.xplus.data.local.localDto.CategoryLocalDto
import com.velvenor.xplus.data.local.newDao.AppDao
import com.velvenor.xplus.data.local.preferences.DeviceInfoHelper
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.local.preferences.PrefManager
import com.velvenor.xplus.data.mapper.toEpg
import com.velvenor.xplus.data.mapper.toLocal
import com.velvenor.xplus.data.remote.remoteDtos.AesEncryptedResponse
import com.velvenor.xplus.data.remote.remoteDtos.AesEncryptionDataRequest
import com.velvenor.xplus.data.remote.remoteDtos.BulkErrors
import com.velvenor.xplus.data.remote.remoteDtos.BulkFavouritesRequest
import com.velvenor.xplus.data.remote.remoteDtos.FavoriteId
import com.velvenor.xplus.data.remote.remoteDtos.PostCategoriesRequest
import com.velvenor.xplus.data.remote.remoteDtos.SettingRemoteDto
import com.velvenor.xplus.data.remote.remoteDtos.UserIpResponse
import com.velvenor.xplus.data.remote.remoteDtos.login.LoginResponse
import com.velvenor.xplus.data.remote.retrofit.RetrofitWrapper
import com.velvenor.xplus.domain.models.AppLastSavedData
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.models.Epg
import com.velvenor.xplus.domain.models.MediaPLayerLinkData
import com.velvenor.xplus.domain.models.SettingModel
import com.velvenor.xplus.domain.models.StreamError
import com.velvenor.xplus.domain.repo.Repository
import java.lang.reflect.Type
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * This repository combines the Room DAO, two preference stores, a Retrofit client, an in-memory
 * cache and Firebase Remote Config.
 */
class RepositoryImplServices(
    internal val dao: AppDao,
    internal val pref: LegacyPrefHelper,
    private val prefManager: PrefManager,
    val context: Context,

    ) : Repository, KoinComponent {
    private val lastUid = DeviceInfoHelper(context).getDeviceId2()

    /**
     * The starting value comes from the persisted update state, and changeAppUpdateState later
     * updates it.
     */
    private val _isAppUpToDateFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(getAppUpdateState().isUpToDate())

    private val liteModeStateFlow = MutableStateFlow(prefManager.liteModeState)
    private val columnType = MutableStateFlow(prefManager.columnType)

    override fun isAppUpToDateFlow(): StateFlow<Boolean> {
        return _isAppUpToDateFlow
    }

    override fun getLiteModeState(): StateFlow<Boolean> {
        return liteModeStateFlow
    }

    override fun setLiteModeState(state: Boolean) {
        // The flow is set first so observers see the change before it is persisted.
        liteModeStateFlow.value = state
        prefManager.liteModeState = state
    }

    override fun getColumnType(): StateFlow<Boolean> {
        return columnType
    }

    override fun setColumnType(state: Boolean) {
        columnType.value = state
        prefManager.columnType = state
    }


    /**
     * Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
     */
    internal val gson: Gson = GsonBuilder().setLenient().create()
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Koin resolves this lazily, so the base URL and MAC are read from preferences on first
     * access, not at construction. A blank Constants.MAC_ADDRESS falls back to a fixed MAC string.
     */
    internal val retrofitWrapper: RetrofitWrapper by inject {
        parametersOf(
            validateAndReturnBaseUrl(pref.baseUrl ?: "https://core-host.example/"),
            if (Constants.MAC_ADDRESS.isBlank()) "e0:cb:56:ea:9c:06" else Constants.MAC_ADDRESS,
            lastUid
        )
    }


    /**
     * cacheRepo must stay declared above the init block: initializers and init blocks run in
     * source order, so the init block would otherwise see it as null.
     */
    private val cacheRepo=LazyRunTimeCache(dao)

    private fun validateAndReturnBaseUrl(url: String): String {
        // Any URL not starting with "http", which covers "https", is swapped for the fallback
        // host.
        return if (!url.startsWith("http")) {
            "https://fallback-host.example"
        } else {
            url
        }
    }

    /**
     * A saved activation code restores request interception and warms the cache at construction,
     * without a new login.
     */
    init {
        if (prefManager.activationCode != null) {
            retrofitWrapper.startActivationCodeInterception(prefManager.activationCode!!)
            cacheRepo.initialize()
        }

    }

    override suspend fun initializeCache() {
         cacheRepo.initializeSuspended()
    }

    override fun freeCache() {
        cacheRepo.clearAll()
    }

    override suspend fun loginActiveCode(
        activeCode: String,
        isWithMacAddress: Boolean
    ): LoginResponse {
        val result = withContext(Dispatchers.IO) {
            retrofitWrapper.instance.loginActiveCode(activeCode, prefManager.firebaseToken)
        }

        if (result.success) {
            prefManager.isWithMacAddress = isWithMacAddress
            // The code is attached before updateLocalSettings below, so that settings request
            // carries it. It is stored only once the player data is read, so a payload that
            // can't be read leaves the user logged out.
            retrofitWrapper.startActivationCodeInterception(activeCode)
            val decryptResult = if (result.is_encrypted) {
                EncryptionManager.decrypt(result.data)
            } else {
                result.data
            }

            return gson.fromJson(decryptResult, LoginResponse::class.java)
                .also {
                    Log.d("RepositoryImplServices", "login response received")
                    prefManager.mediaPLayerLinkData =
                        MediaPLayerLinkData(
                            it.username!!,
                            it.password!!,
                            it.hostName
                        )
                    prefManager.activationCode = activeCode
                    // A settings failure must not fail a successful login, so it is swallowed.
                    runCatching {
                        updateLocalSettings()
                    }
                }
                .also {
                    // success and message come from the outer envelope, overriding whatever the
                    // decrypted payload held.
                    it.success = true
                    it.message = result.message
                }
        }
        // This is reached only when the server reports failure, and it carries the server's
        // message.
        throw Error(result.message)
    }

    /**
     * Besides answering, this re-attaches the saved code to outgoing requests.
     */
    override fun getIsUserLoggedIn(): Boolean {
        Log.d("3333 current code  ", (prefManager.activationCode != null).toString())
        prefManager.activationCode?.let {
            retrofitWrapper.startActivationCodeInterception(it)
            return true
        } ?: return false

    }


    override suspend fun isCategoryEmpty(): Boolean {
        return dao.getCategory().isEmpty().also {
            if (it) {
                // An empty category table resets every update flag to false.
                prefManager.appUpdateState = AppUpdateData(false, false, false, false, false)
            }
        }
    }

    /**
     * Failures are wrapped into the Result instead of thrown.
     */
    override suspend fun storeEncryptionData(encryptedJsonObj: String): Result<AesEncryptedResponse> {
        return runCatching {
            retrofitWrapper.instance.storeEncryptionData(
                "${pref.ufwBaseUrl}/api/media",
                AesEncryptionDataRequest(encryptedJsonObj)
            )
        }
    }


    override suspend fun getUserIp(): UserIpResponse {
        // When no URL is configured, the public ipify endpoint is used.
        return retrofitWrapper.instance.getUserIp(pref.userIpUrl ?: "https://api.ipify.org/?format=json")

    }

    override suspend fun getCategories(withLocked: Boolean): List<Category> {
       return cacheRepo.getCategories(withLocked)
    }

    override suspend fun updateCategoryLockState(id: Int, state: Boolean) {
     cacheRepo.changeCategoryState(id,state)
    }

    override suspend fun updateLocalCategories(): Boolean {
        return runCatching {
            val response = retrofitWrapper.instance.getCategories()
            // A forced logout ends the refresh, so nothing is inserted while the logout clears the tables.
            if (response.force_logout) {
                logOut()
                return@runCatching false
            }
            val decryptResult = if (response.is_encrypted) {
                EncryptionManager.decrypt(response.data)
            } else {
                response.data
            }
            val categoriesFromJson: List<Category> =
                gson.fromJson(decryptResult, CategoryRemoteDtoListType().type)
            return@runCatching categoriesFromJson.let {
                // Clear-then-insert replaces the category table, and any thrown step makes the
                // function return false.
                dao.clearCategories()
                dao.insertCategories(it.map { CategoryLocalDto.fromCategory(it) })
                return@let true
            }
        }.getOrNull() ?: false
    }

    override suspend fun uploadLockedCategories(): Boolean {
        return runCatching {
            val lockedCategories = dao.getLockedCategoriesIds()
            retrofitWrapper.instance.setLockedCategories(PostCategoriesRequest(lockedCategories))
            true
        }.getOrElse { false }
    }

    override suspend fun getAllChannels(): List<Channel> {
        return dao.getAllChannels()
    }

    override suspend fun getChannelsByCategory(categoryId: Int): List<ChannelWithEpg> {
      return cacheRepo.getChannelsOfCategory(categoryId)
    }

    override suspend fun getChannelsAndEpgOfCategory(categoryId: Int): List<ChannelWithEpg> {
       return cacheRepo.getChannelsOfCategory(categoryId)

    }

    override suspend fun getFavoriteChannels(): List<ChannelWithEpg> {
        return cacheRepo.getFavoriteChannels()
    }

    override suspend fun updateLocalChannels(): Boolean {
        return runCatching {
            val channels = withContext(Dispatchers.IO) {
                async { fetchLiveChannelsAsLocal() }
            }

            // Server-side favorites are re-applied because the rows from fetchLiveChannelsAsLocal replace
            // the whole table.
            val favIds = getFavorites().toHashSet()

            val cachedChannels = channels.await()

            cachedChannels.forEach { channel ->
                if (favIds.contains(channel.channelId)) {
                    channel.isFavorite = true
                }
            }

            // The table is cleared only after channels and favorites have loaded, so a failed
            // fetch leaves the old rows intact.
            dao.clearChannels()
            dao.insertChannels(cachedChannels)

            true
        }.getOrElse {
            return@getOrElse false
        }

    }

    override suspend fun getChannelById(id: Int): ChannelWithEpg? {
        return cacheRepo.getChannelById(id)
    }

    override fun searchChannel(number: Int): ChannelWithEpg? {
        return cacheRepo.searchChannel(number)

    }


    override suspend fun updateChannelsBlockedState(ids: List<Int>) {

        // Any channel whose id is not in ids becomes unblocked, and the whole table is rewritten.
        val blockedIds = ids.toHashSet()
        val channels = dao.getAllChannels()
        channels.forEach {
            it.isBlocked = blockedIds.contains(it.channelId)
        }
        dao.insertChannels(channels.toTypedArray())
    }

    override suspend fun updateChannelFavoriteState(channel: Channel) {
        dao.updateChannelFavoriteState(channel.channelId, channel.isFavorite)
    }

    override suspend fun updateChannelFavoriteState(id: Int, state: Boolean) {
        cacheRepo.changeChannelFavoriteState(id, state)
    }


    /**
     * Network and parse errors propagate to the caller.
     */
    override suspend fun getFavorites(): List<Int> {
        val resp = retrofitWrapper.instance.getFavourites()
        val data = if (resp.is_encrypted) EncryptionManager.decrypt(resp.data) else resp.data

        val channelIds: List<FavoriteId> = gson.fromJson(data, object : TypeToken<List<FavoriteId>>() {}.type)
        return channelIds.map { it.channelId }
    }

    override suspend fun uploadFavoriteChannels(ids: IntArray) {
        // The request is built from the favorite rows in the database.
        val favorites = dao.getFavoriteChannels()
        retrofitWrapper.instance.sendBulkFavourites(
            BulkFavouritesRequest.fromChannels(
                favorites
            )
        )
    }

    override suspend fun updateLocalEpgs(): Boolean {
        return runCatching {
            val epgsDeferred = withContext(Dispatchers.IO) {
                async { fetchCurrentEpgs() }
            }

            dao.clearEpg()
            // Remote times are in seconds and are stored in milliseconds. For example, start
            // 1700000000 becomes 1700000000000.
            dao.insertEpg(
                epgsDeferred.await()
                    .flatMap { it.toEpg() }
                    .map { epg ->
                        // remote times are in seconds, stored ones in milliseconds
                        epg.toLocal().copy(start = epg.start * 1000L, stop = epg.stop * 1000L)
                    }
                    .map {
                        it.also {
                            android.util.Log.d("RepositoryImplServices", it.toString())
                        }
                    }
            )

            true
        }.getOrElse {
            android.util.Log.d("RepositoryImplServices", "updateLocalEpgs failed")
            return@getOrElse false
        }
    }

    override suspend fun updateAllEpgs(): Boolean {
        // The EPG table is cleared on the calling dispatcher before the worker runs on IO.
        dao.clearEpg()
        return withContext(Dispatchers.IO){
            fetchAllEpgPages()
        }
    }


    override fun getMediaPlayerData(): MediaPLayerLinkData {
        return prefManager.mediaPLayerLinkData
    }


    override suspend fun getEpgsByChannel(channelId: Int): List<Epg> {
        return dao.getChannelEpg(channelId).map { it.toEpg() }
    }

    override suspend fun getChannelsEpg(channelIds: List<Int>): List<Epg> {
        return dao.getChannelsEpg(channelIds).map { it.toEpg() }
    }


    override suspend fun getLocalSettings(): SettingModel {
        return prefManager.settings
    }

    override suspend fun updateLocalSettings() {
        val response = retrofitWrapper.instance.getSettings()
        val settings =
            if (response.is_encrypted) EncryptionManager.decrypt(response.data)
            else response.data
        android.util.Log.d("RepositoryImplServices", settings.toString())
        val settingsFromJson: SettingRemoteDto =
            gson.fromJson(settings, object : TypeToken<SettingRemoteDto>() {}.type)
        prefManager.setSettings(settingsFromJson)
    }

    override suspend fun setSetting(password: String, lang: String): SettingModel {
        val response =
            if (!pref.isProxy) retrofitWrapper.instance.setSettings(
                password,
                lang
            ) else retrofitWrapper.instance.setSettings(password, lang)
        val decryptResponse =
            if (response.is_encrypted) EncryptionManager.decrypt(response.data) else response.data
        val settingsFromJson: SettingModel = gson.fromJson(decryptResponse, SettingRemoteDto::class.java)
        prefManager.setSettings(settingsFromJson)
        return settingsFromJson
    }

    override fun getAppUpdateState(): AppUpdateData {
        return prefManager.appUpdateState
    }

    /**
     * The state is persisted at once, while the flow updates 500 ms later by re-reading
     * preferences. Two calls within that window both emit the later state.
     */
    override fun changeAppUpdateState(updateState: AppUpdateData) {
        prefManager.appUpdateState = updateState
        GlobalScope.launch(Dispatchers.IO) {
            delay(500)
            _isAppUpToDateFlow.value = prefManager.appUpdateState.isUpToDate()
        }
    }

    override fun initConfigs() {
        val configSettings = remoteConfigSettings {
            // An interval of zero lets every fetchAndActivate call go to the server instead of
            // serving cached values.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // multi_active2x holds the host map, and getTargetHost picks one host from it
                    // at random.
                    val hostMapJson = Firebase.remoteConfig.getString("multi_active2x")
                    Log.d("RepositoryImplServices", Firebase.remoteConfig.all.toString())
                    val targetUrl= getTargetHost(hostMapJson)
                    Log.d("RepositoryImplServices", targetUrl)
                    val epgUrl = Firebase.remoteConfig.getString("base_url_epg")
                    val versionName = Firebase.remoteConfig.getString("versionName")
                    val inReview = Firebase.remoteConfig.getBoolean("inReview")
                    val ufwBaseUrl = Firebase.remoteConfig.getString("ufw_base_url")
                    val ipUserIp = Firebase.remoteConfig.getString("get_ip_address")
                    val ipProxyUrl = remoteConfig.getString("ips2x")
                    val errorUrl = Firebase.remoteConfig.getString("system_logs_base_url")
                    val shutdownSettings= Firebase.remoteConfig.getString("ShutdownSettings")
                    android.util.Log.d("RepositoryImplServices", "shutdownSettings: $shutdownSettings")

                    prefManager.errorUrl = errorUrl
                    pref.ufwBaseUrl = ufwBaseUrl
                    pref.baseUrl = targetUrl
                    pref.epgUrl = epgUrl
                    pref.inReview = inReview
                    pref.userIpUrl = ipUserIp
                    prefManager.setHosts(ipProxyUrl)
                    pref.saveConfig(shutdownSettings)

                    val isErrorActive = Firebase.remoteConfig.getBoolean("error_logging_enabled")
                    prefManager.isErrorActive=isErrorActive
                    android.util.Log.d("RepositoryImplServices", "error_logging_enabled: $isErrorActive")


                    android.util.Log.d("RepositoryImplServices", "hosts: $ipProxyUrl")
                    android.util.Log.d("RepositoryImplServices", "url: $targetUrl")
                    android.util.Log.d("RepositoryImplServices", "error url: $errorUrl")

                    // All preferences are written first, so the new base URL is persisted before
                    // Retrofit switches to it.
                    retrofitWrapper.updateBaseUrl(pref.baseUrl.toString())
                }
            }
            .addOnFailureListener {
                android.util.Log.d("RepositoryImplServices", "Remote Config fetch failed")

            }
    }

    // picks one of the configured hosts at random
    private fun getTargetHost(hostMapJson: String):String {
        val type: Type = object : TypeToken<Map<String, String>>() {}.type
        val map = gson.fromJson<Map<String,String>>(hostMapJson, type)
        return map.values.toList()[Random.nextInt(
            map.values.toList().size
        )]
    }

    override fun getHosts(key: String): List<String> {
        return prefManager.getHosts(key)
    }

    /**
     * This only reads already-activated values and does not fetch. The base URL here comes from
     * active_base_url, not from the multi_active2x map.
     */
    override fun getConfigs(): RemoteConfigsModel {
        val baseUrl = remoteConfig.getString("active_base_url")
        val epgUrl = remoteConfig.getString("base_url_epg")
        val ufwBaseUrl = remoteConfig.getString("ufw_base_url")
        val ipUserIp = remoteConfig.getString("get_ip_address")
        val inReview = remoteConfig.getBoolean("inReview")
        val versionName = remoteConfig.getString("versionName")
        return RemoteConfigsModel(
            baseUrl,
            epgUrl,
            ufwBaseUrl,
            ipUserIp,
            inReview,
            versionName
        )
    }

    override suspend fun searchChannelByName(searchQuery: String): List<Channel> {
        return dao.getChannelsSearch(searchQuery)
    }

    override fun getActivationCode(): String? {
        return prefManager.activationCode
    }

    override fun setActivationCode(code: String?) {
        prefManager.activationCode =code
    }

    override fun getAppLastSavedData(): AppLastSavedData {
        return prefManager.appLastSavedData
    }

    override fun setAppLastSavedData(data: AppLastSavedData) {
        prefManager.appLastSavedData = data
    }


    override suspend fun getLockedCategories() {
    }

    override fun getFirebaseToken(): String? {
        return prefManager.firebaseToken
    }

    override fun setFirebaseToken(token: String) {
        prefManager.firebaseToken = token
    }


    /**
     * The code is cleared synchronously, so getIsUserLoggedIn returns false at once. The database
     * cleanup runs later on Main.
     */
    override fun logOut() {
        prefManager.activationCode = null
        GlobalScope.launch(Dispatchers.Main) {
            dao.clearEpg()
            dao.clearChannels()
            dao.clearCategories()
            prefManager.appUpdateState = AppUpdateData(false, false, false, false, false)
            cacheRepo.clearAll()
            // setOnLogoutCallBack must have been called first, or this lateinit access throws
            // UninitializedPropertyAccessException.
            onLogOut()

        }

    }

    /**
     * This runs in the caller's coroutine and never calls onLogOut. It also drops the code from
     * retrofitWrapper.
     */
    override suspend fun logOutWithoutKillTheApp() {
        dao.clearEpg()
        dao.clearChannels()
        dao.clearCategories()
        prefManager.activationCode = null
        prefManager.appUpdateState = AppUpdateData(false, false, false, false, false)
        cacheRepo.clearAll()
        retrofitWrapper.clearActiveCode()
    }


    override suspend fun getGodCategoryChannels(): List<ChannelWithEpg> {
        return cacheRepo.getGodCategoryChannels()
    }


    private lateinit var onLogOut: () -> Unit
    override fun setOnLogoutCallBack(onLogOut: () -> Unit) {
        this.onLogOut = onLogOut
    }

    override fun addError(streamError: StreamError) {
        // The new error is appended to the stored list, and duplicates are kept.
        prefManager.addStreamErrors(prefManager.getErrorList()+streamError)
    }

    override fun getErrors(): List<StreamError> {
        return prefManager.getErrorList()
    }

    override suspend fun uploadErrors(){
        Log.d("RepositoryImplServices", "uploadErrors")
        try {

            Log.d("RepositoryImplServices", prefManager.errorUrl.toString())
            Log.d("RepositoryImplServices", pref.baseUrl.toString())
            // Without a configured error URL, logs go to the fallback logger host.
            val errorLoggerUrl=prefManager.errorUrl?:"https://logs.example"
            val url="$errorLoggerUrl/api/logs"
            val activeCode=prefManager.activationCode?:""
            val mediaPlayerData=prefManager.mediaPLayerLinkData
            val list=getErrors().map {
                "${it.streamUrl}$$${it.error}"
            }
            android.util.Log.d("RepositoryImplServices", "errors: $list")
            android.util.Log.d("RepositoryImplServices", "error logging active: ${prefManager.isErrorActive}")
            // Nothing is sent when the list is empty or remote error logging is disabled. The
            // stored errors are then kept.
            if(list.isNotEmpty() && prefManager.isErrorActive){

                val data= BulkErrors(
                    activeCode,mediaPlayerData.userName,
                    mediaPlayerData.password,
                    list.toTypedArray(),
                    "live-p2",
                    mediaPlayerData.hostKey,
                    pref.baseUrl!!,
                    getDeviceName()
                )
                retrofitWrapper.instance.sendBulkErrors(url, data)
                    .also {
                        android.util.Log.d("RepositoryImplServices", it.toString())
                        // Errors are deleted only after sendBulkErrors returns. A thrown call is
                        // rethrown below and the list stays for a later attempt.
                        prefManager.deleteErrors()
                    }
            }

        } catch (e: Throwable) {
            android.util.Log.d("RepositoryImplServices", "uploadErrors failed")
            throw e
        }
    }


    override suspend fun getCodeFromMac(): String {
        return retrofitWrapper.instance.loginWithMac().data!!
    }


}
