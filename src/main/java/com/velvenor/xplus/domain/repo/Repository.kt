/*
 * Declares the data operations the app calls for login and activation, categories, channels, guide
 * entries, favourites, category locks, settings, stream errors and caching. Suspend members must
 * be called from a coroutine, while the rest are plain calls. Boolean toggles are read as
 * StateFlow values, each paired by name with a setter.
 */
package com.velvenor.xplus.domain.repo

import com.velvenor.xplus.common.utils.RemoteConfigsModel
import com.velvenor.xplus.data.remote.remoteDtos.AesEncryptedResponse
import com.velvenor.xplus.data.remote.remoteDtos.UserIpResponse
import com.velvenor.xplus.data.remote.remoteDtos.login.LoginResponse
import com.velvenor.xplus.domain.models.AppLastSavedData
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.models.Epg
import com.velvenor.xplus.domain.models.MediaPLayerLinkData
import com.velvenor.xplus.domain.models.SettingModel
import com.velvenor.xplus.domain.models.StreamError
import kotlinx.coroutines.flow.StateFlow

interface Repository {

    fun addError(streamError:StreamError)
    fun changeAppUpdateState(updateState: AppUpdateData)
    fun freeCache()
    /**
     * The result is nullable, so callers must handle a missing code.
     */
    fun getActivationCode(): String?
    suspend fun getAllChannels(): List<Channel>
    fun getAppLastSavedData(): AppLastSavedData
    fun getAppUpdateState(): AppUpdateData
    suspend fun getCategories(withLocked: Boolean): List<Category>
    /**
     * The result is nullable; callers must handle the case where no channel is returned.
     */
    suspend fun getChannelById(id: Int): ChannelWithEpg?
    suspend fun getChannelsAndEpgOfCategory(categoryId: Int): List<ChannelWithEpg>
    suspend fun getChannelsByCategory(categoryId: Int): List<ChannelWithEpg>
    suspend fun getChannelsEpg(channelIds: List<Int>):List<Epg>
    suspend fun getCodeFromMac(): String
    /**
     * Read as a StateFlow; setColumnType is the matching writer by name.
     */
    fun getColumnType(): StateFlow<Boolean>
    fun getConfigs(): RemoteConfigsModel
    suspend fun getEpgsByChannel(channelId: Int): List<Epg>
    fun getErrors(): List<StreamError>
    suspend fun getFavoriteChannels():List<ChannelWithEpg>
    suspend fun getFavorites(): List<Int>
    fun getFirebaseToken(): String?
    suspend fun getGodCategoryChannels(): List<ChannelWithEpg>
    fun getHosts(key: String): List<String>
    fun isAppUpToDateFlow(): StateFlow<Boolean>
    suspend fun isCategoryEmpty(): Boolean
    fun getIsUserLoggedIn(): Boolean
    fun getLiteModeState(): StateFlow<Boolean>
    suspend fun getLocalSettings(): SettingModel
    suspend fun getLockedCategories()
    fun getMediaPlayerData(): MediaPLayerLinkData
    suspend fun getUserIp(): UserIpResponse
    fun initConfigs()
    suspend fun initializeCache()
    fun logOut()
    suspend fun logOutWithoutKillTheApp()
    suspend fun loginActiveCode(activeCode: String,isWithMacAddress:Boolean): LoginResponse
    /**
     * Unlike searchChannelByName this does not suspend, and it may return null.
     */
    fun searchChannel(number: Int): ChannelWithEpg?
    suspend fun searchChannelByName(searchQuery: String): List<Channel>
    fun setActivationCode(code: String?)
    fun setAppLastSavedData(data: AppLastSavedData)
    fun setColumnType(state: Boolean)
    fun setLiteModeState(state: Boolean)
    /**
     * Takes the function to run on logout, so callers supply their own reaction.
     */
    fun setOnLogoutCallBack(onLogOut: () -> Unit)
    suspend fun setSetting(password: String, lang: String): SettingModel
    /**
     * Reports its outcome as a Result, so callers unwrap it to detect failure.
     */
    suspend fun storeEncryptionData(encryptedJsonObj: String): Result<AesEncryptedResponse>
    suspend fun updateAllEpgs():Boolean
    suspend fun updateCategoryLockState(id: Int,state:Boolean)
    /**
     * Two overloads: this one takes an id with an explicit state, the next takes a whole Channel.
     */
    suspend fun updateChannelFavoriteState(id: Int,state:Boolean)
    suspend fun updateChannelFavoriteState(channel: Channel)
    suspend fun updateChannelsBlockedState(ids: List<Int>)
    suspend fun updateLocalCategories():Boolean
    suspend fun updateLocalChannels():Boolean
    suspend fun updateLocalEpgs(): Boolean
    suspend fun updateLocalSettings()

    fun setFirebaseToken(token:String)


    suspend fun uploadErrors()

    /**
     * Takes an IntArray while getFavorites returns List<Int>, so callers convert between them.
     */
    suspend fun uploadFavoriteChannels(ids: IntArray)

    /**
     * The Boolean result reports the upload outcome to the caller.
     */
    suspend fun uploadLockedCategories():Boolean
}
