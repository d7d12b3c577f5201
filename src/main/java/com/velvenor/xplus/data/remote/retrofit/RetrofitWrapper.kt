/*
 * Builds and keeps the Retrofit service for the backend from one shared OkHttpClient.Builder,
 * whose first interceptor stamps each request with the User-Agent and, for the base host, device
 * identity and the optional activation code. The constructor creates the Retrofit and its service.
 * updateBaseUrl swaps in a new Retrofit and clears the cached service, which instance recreates on
 * next use. activeCode is shared state read by the interceptor on each request, so setting or
 * clearing it affects later calls without a rebuild.
 */
package com.velvenor.xplus.data.remote.retrofit

import android.content.Context
import android.util.Log

import com.velvenor.xplus.common.UID
import com.velvenor.xplus.common.UniqueIdentifiers
import com.velvenor.xplus.common.utils.Constants
import com.velvenor.xplus.data.remote.remoteDtos.EncryptedResponseAdapter
import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Every request through this client gets a fixed User-Agent; only requests to the base URL's host
 * also get the device identity query parameters, not calls with absolute URLs to other hosts.
 */
class RetrofitWrapper constructor(
    private var context: Context,
    private var baseUrl: String?,
    private val macAddress: String? = Constants.MAC_ADDRESS,
    private val uid: String,
    private val appName: String = "live-p2",
    private val deviceType: String = Constants.DEVICE_TYPE,
    private val appVersion: String = "6.6.8",
    private val streamType: String = "live",
) : KoinComponent {
    private var addedCode = 0;
    var codeInterceptor: Interceptor? = null;
    var activeCode: String? = null
        private set
    val dohClient: DohClient by inject()

    init {
        Log.d("RetrofitWrapper", "base URL: $baseUrl")
        Log.d("RetrofitWrapper", "MAC: $macAddress")
    }

    private  val userAgent = "X-Plus 371"
     /**
      * E.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" for the mac query parameters.
      */
     fun removeColonsFromMac(macAddress: String): String {

        return macAddress.replace(":", "")
    }

    /**
     * In OkHttp a zero write or read timeout means no limit, so only connecting is capped, at 10
     * seconds.
     */
    private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(0, TimeUnit.SECONDS).dns(dohClient.safeDns)
        .readTimeout(0, TimeUnit.SECONDS).addInterceptor { chain ->
            val original = chain.request()
            // addQueryParameter appends rather than replaces, so a parameter the request already
            // has, such as type, appears twice. The built URL is kept only when the host matches
            // the current base URL's host, which is read at request time.
            val urlBuilder = original.url.newBuilder()
            urlBuilder.addQueryParameter("mac_address", removeColonsFromMac(macAddress.toString()))
            urlBuilder.addQueryParameter("mac", removeColonsFromMac(macAddress.toString()))
            urlBuilder.addQueryParameter(
                "new_mac_address", removeColonsFromMac(UniqueIdentifiers.ethernetMac)
            )
            urlBuilder.addQueryParameter("uid", uid)
            urlBuilder.addQueryParameter("new_uid", UID().getDeviceSerial(context))
            urlBuilder.addQueryParameter("app_name", appName)
            urlBuilder.addQueryParameter("device_type", deviceType)
            urlBuilder.addQueryParameter("type", streamType)
            urlBuilder.addQueryParameter("appver", appVersion)
            Log.d("333333333333333" , (activeCode != null).toString());

            if (activeCode != null){
                urlBuilder.addQueryParameter("code", activeCode)
            }



            // Device identity goes only to the backend's own host, not to absolute third-party URLs.
            val url = if (original.url.host == retrofitInstance.baseUrl().host) urlBuilder.build() else original.url
            // The User-Agent header replaces any existing one and is set for every host, including
            // ones that got no device parameters.
            val requestBuilder = original.newBuilder().url(url).header("User-Agent", userAgent)
            val request = requestBuilder.build()
            chain.proceed(request)

        }.addInterceptor(
            LoggingInterceptor()
        )


    private var apiServicesInstance: RetrofitApiService? = null

    /**
     * Volatile so a Retrofit swapped in by updateBaseUrl is seen by the interceptor's host check
     * and by instance on other threads.
     */
    @Volatile
    private var retrofitInstance: Retrofit = getRetrofitInstance()

    /**
     * Must follow retrofitInstance's initializer, because getRetrofitInstance nulls
     * apiServicesInstance; this refills it at once.
     */
    init {
        apiServicesInstance =
            retrofitInstance.create(RetrofitApiService::class.java)
    }

    /**
     * Clears the cached service so instance recreates it from this new Retrofit; each call also
     * builds a fresh OkHttpClient from the shared builder.
     */
    private fun getRetrofitInstance(): Retrofit {

        this.apiServicesInstance = null
        val moshi = Moshi.Builder().add(EncryptedResponseAdapter()).build();

        return Retrofit.Builder().client(client.build()).baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient()).build()
    }





    fun updateBaseUrl(baseUrl: String) {
        if (baseUrl.isBlank()) return  // Avoid empty base URLs
        this.baseUrl = validateAndReturnBaseUrl(baseUrl)
        retrofitInstance = getRetrofitInstance()
    }


    // Falls back to the default host when the URL has no http(s) scheme
    private fun validateAndReturnBaseUrl(url: String): String {
        return if (url.startsWith("http")) url else "https://fallback.backend.example"
    }


    /**
     * A service kept by a caller stays bound to the old base URL, so read this after each
     * updateBaseUrl.
     */
    val instance: RetrofitApiService get() {
        Log.d("hhhhhhhh" , (activeCode != null).toString());
        if (apiServicesInstance == null) {
            apiServicesInstance = retrofitInstance.create(RetrofitApiService::class.java)
        }
        return apiServicesInstance!!
    }


    /**
     * Later requests to the base host carry code=activeCode until clearActiveCode.
     */
    fun startActivationCodeInterception(activeCode: String) {

        Log.d("33333 reg code " , "set");
        this.activeCode = activeCode
    }

    fun clearActiveCode() {
        this.activeCode = null
    }

}
