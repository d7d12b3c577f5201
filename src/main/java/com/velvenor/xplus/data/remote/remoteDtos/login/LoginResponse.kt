/*
 * Models the login reply as a data class that Moshi (through its paired adapter) and Gson (through
 * the SerializedName keys) fill from snake_case JSON; only hostName is non-null, and success
 * defaults to true.
 */
package com.velvenor.xplus.data.remote.remoteDtos.login

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val status:String?,
    val username:String?,
    val password:String?,
    val port:String?,
    val host:String?,
    @Json(name = "exp_date") @SerializedName("exp_date")
    val expDate:String?,
    var message:String?,
    var success:Boolean?=true,
    @Json(name = "extra_http_request") @SerializedName("extra_http_request")
    val extraHttpRequest:String?,
    @Json(name = "host_name") @SerializedName("host_name")
    val hostName:String

    )
