/*
 * Moshi type with a required success flag and optional message and data.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NormalResponse(
    val message : String?,
    val success : Boolean,
    val data: String?
)
