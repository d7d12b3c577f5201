/*
 * Moshi-mapped JSON request body carrying a single optional code_data string.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AesEncryptionDataRequest(
    val code_data: String?
)
