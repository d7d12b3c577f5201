/*
 * Moshi-mapped JSON model holding optional errors and message strings and an optional success
 * flag.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AesEncryptedResponse(
    val errors: String?,
    val message: String?,
    val success: Boolean?
)
