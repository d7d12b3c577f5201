/*
 * Gson model pairing a host name with its shutdown URL, mapped from snake_case JSON keys.
 */
package com.velvenor.xplus.data.remote.firebase

import com.google.gson.annotations.SerializedName

data class UrlItem(
    @SerializedName("host_name")
    val hostName: String,
    @SerializedName("shutdown_url")
    val shutdownUrl: String,
)
