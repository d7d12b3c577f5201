/*
 * Logs failed HTTP exchanges without changing them: a non-2xx response is logged with its URL,
 * status code and message and then returned as is. An IOException is logged with the URL and
 * message and then rethrown.
 */
package com.velvenor.xplus.data.remote.retrofit

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ErrorLoggingInterceptor : Interceptor {

    val firebaseErrorLogger = FirebaseErrorLogger

    companion object {
        private const val TAG = "RetrofitError"
    }

    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        val request = chain.request()

        try {
            val response = chain.proceed(request)

            if (!response.isSuccessful) {
                Log.e(TAG, "❌ Request failed")
                Log.e(TAG, "URL: ${request.url}")
                Log.e(TAG, "Status Code: ${response.code}")
                Log.e(TAG, "Status Message: ${response.message}")
            }

            return response

        } catch (e: IOException) {
            Log.e(TAG, "🚨 Network error during request")
            Log.e(TAG, "URL: ${request.url}")
            Log.e(TAG, "Exception: ${e.message}")
            // Rethrowing keeps the failure visible to the caller and to OkHttp retry handling, so
            // logging never swallows it.
            throw e
        }
    }


}
