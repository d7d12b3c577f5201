/*
 * Moshi data models that map snake_case JSON keys, such as list_name and error_description, onto
 * renamed Kotlin properties, with a nested model carrying a message and a channel URL.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so Moshi's generated adapter fails on a missing or null key.
 */
@JsonClass(generateAdapter = true)
data class BulkErrors
    (
    @Json(name = "active_code") val code : String,
    @Json(name = "username") val username : String,
    @Json(name = "password") val password : String,
    @Json(name = "error_description") val errors : Array<String>,
    @Json(name = "app_name") val appName: String,
    @Json(name = "list_name") val hostName : String,
    @Json(name = "domain") val domain : String,
    @Json(name = "device_name") val deviceName : String
    ) {
    @JsonClass(generateAdapter = true)
    data class StreamErrorRequest(
        @Json(name = "message") val message: String,
        @Json(name = "channel_url") val channelUrl: String
    )
}
