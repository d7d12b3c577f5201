/*
 * Moshi model of the server's response envelope, for which Moshi generates an adapter; data
 * carries the payload as a string.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptedResponse(
    val success: Boolean,
    val message: String,
    val data: String,
    @param:Json(name = "is_encrypted") val is_encrypted: Boolean,
    val force_logout: Boolean
)
