/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, which RetrofitWrapper turns
 * into a service whose client adds a User-Agent and device query parameters. Most endpoints return
 * EncryptedResponse, parsed through the EncryptedResponseAdapter the wrapper registers with Moshi.
 * Paths starting with "/" resolve from the root of the base URL's host. The @Url methods can
 * target any host, and calls to another host skip the device parameters.
 */
package com.velvenor.xplus.data.remote.retrofit

import com.velvenor.xplus.data.remote.remoteDtos.AesEncryptedResponse
import com.velvenor.xplus.data.remote.remoteDtos.AesEncryptionDataRequest
import com.velvenor.xplus.data.remote.remoteDtos.BulkErrors
import com.velvenor.xplus.data.remote.remoteDtos.BulkFavouritesRequest
import com.velvenor.xplus.data.remote.remoteDtos.EncryptedResponse
import com.velvenor.xplus.data.remote.remoteDtos.NormalResponse
import com.velvenor.xplus.data.remote.remoteDtos.PostCategoriesRequest
import com.velvenor.xplus.data.remote.remoteDtos.UserIpResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitApiService {
    /**
     * The no-cache header makes HTTP caches revalidate instead of serving a stored favourites
     * list.
     */
    @Headers("Cache-control: no-cache")
    @GET("/api/mobile/favourites")
    suspend fun getFavourites(): EncryptedResponse


    @POST("/api/mobile/favourites/bulk")
    suspend fun sendBulkFavourites(@Body bulkFavouritesRequest: BulkFavouritesRequest): EncryptedResponse

    @Headers("Cache-control: no-cache")
    @GET("/api/active-codes/actions/get-data/mac-address")
    suspend fun loginWithMac(): NormalResponse

    /**
     * Retrofit omits a null query value, so with no Firebase token only code and the device
     * parameters are sent.
     */
    @GET("/api/active-codes/actions/get-data")
    @Headers("Cache-control: no-cache")
    suspend fun loginActiveCode(
        @Query("code") activeCode: String, @Query("fb") firebaseToken: String?
    ): EncryptedResponse


    /**
     * The client's interceptor appends its own type parameter, so this request carries type twice,
     * e.g. type=live&...&type=live with the default stream type.
     */
    @GET("/api/mobile/get-live-streams")
    suspend fun loadLiveChannels(
        @Query("type") type: String = "live"
    ): EncryptedResponse


    @GET("/api/mobile/qr_codes")
    @Headers("Cache-control: no-cache")
    suspend fun getSettings(): EncryptedResponse

    /**
     * Uses the same path and verb as getSettings; the new values travel only as query parameters.
     */
    @Headers("Cache-control: no-cache")
    @GET("/api/mobile/qr_codes")
    suspend fun setSettings(
        @Query("password_category") password: String,
        @Query("lang") lang: String

    ): EncryptedResponse

    @GET("/api/mobile/lock_categories")
    suspend fun getCategories(): EncryptedResponse

    @POST("/api/mobile/lock_categories")
    suspend fun setLockedCategories(
        @Body body: PostCategoriesRequest
    ): EncryptedResponse

    /**
     * Returns Unit, so only reaching the URL matters and any body is dropped.
     */
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun firePing(@Url url: String)

    @Headers("Cache-control: no-cache")
    @POST
    suspend fun sendBulkErrors(
        @Url baseUrl: String, @Body bulkErrors: BulkErrors
    ): NormalResponse


    /**
     * The default is absolute, so this goes to the public ipify service whatever the base URL is,
     * without the client's device query parameters (they go to the base URL's host only).
     */
    @GET
    suspend fun getUserIp(@Url baseUrl: String = "https://api.ipify.org/?format=json"): UserIpResponse

    /**
     * The default is an absolute URL on another host, so the request gets the User-Agent but none
     * of the device parameters.
     */
    @POST
    suspend fun storeEncryptionData(
        @Url baseUrl: String = "https://media.backend.example/api/media/api/media",
        @Body encryptionDataRequest: AesEncryptionDataRequest
    ): AesEncryptedResponse

    @GET("/allepg.json")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getAllEpg(): EncryptedResponse

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getAllEpgWithUrl(
        @Url url: String
    ): EncryptedResponse

}
