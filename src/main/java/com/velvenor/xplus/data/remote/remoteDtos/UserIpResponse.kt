/*
 * Holds one IP string, and the annotation asks Moshi to generate its adapter.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIpResponse(
    val ip : String
)
