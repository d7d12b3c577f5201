/*
 * In debug builds, logs each request's URL, method, headers and body, then the response's code,
 * message, headers and body, and returns the response unchanged. Release builds skip all logging
 * and only proceed.
 */
package com.velvenor.xplus.data.remote.retrofit

import android.util.Log
import com.velvilia.app.BuildConfig
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

class LoggingInterceptor : Interceptor {

    var sampleQuery = "mac_address=00%3A00%3A5e%3A00%3A53%3A01&mac=00%3A00%3A5e%3A00%3A53%3A01&uid=EXAMPLEUID&app_name=live-p2&device_type=android-box&type=live&appver=1.0"

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Release builds log nothing: URLs, headers and bodies carry the code and device identity.
        if (!BuildConfig.DEBUG) return chain.proceed(request)

        // Log request details
        logRequest(request)

        // Log response details
        val response: Response = chain.proceed(request)
        logResponse(response)

        return response
    }

    private fun logRequest(request: Request) {
        val requestBody = request.body
        // The body is copied into a separate buffer for logging. A request without a body leaves
        // the buffer empty, so an empty body string is logged.
        val buffer = Buffer()
        requestBody?.writeTo(buffer)
        val requestBodyString = buffer.readUtf8()

        val url = request.url

        val requestInfo = "Request:\nURL: $url\nMethod: ${request.method}\nHeaders: ${request.headers}\nBody: $requestBodyString\nparams:"

        Log.d("Log interceptor request", requestInfo)
    }

    private fun logResponse(response: Response) {
        val responseBody = response.body!!.source()
        responseBody.request(Long.MAX_VALUE) // Buffer the entire body.
        // Reading from a clone leaves the source's own buffer intact, so the caller still receives
        // the full body after it is logged.
        val buffer = responseBody.buffer.clone()
        // Decoded as UTF-8 whatever charset the response headers declare.
        val responseBodyString = buffer.readString(StandardCharsets.UTF_8)

        val responseInfo = "Response:\nCode: ${response.code}\nMessage: ${response.message}\nHeaders: ${response.headers}\nBody: $responseBodyString\n"
        Log.d("Log interceptor response", responseInfo)
    }
}
