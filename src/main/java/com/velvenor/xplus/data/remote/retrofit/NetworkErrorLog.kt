/*
 * One network error entry, as written to the Realtime Database.
 */
package com.velvenor.xplus.data.remote.retrofit

data class NetworkErrorLog(
    val url: String,
    val statusCode: Int,
    val statusMessage: String,
    val activeCode: String,
    val hostKey: String,
    val timestamp: String
)
