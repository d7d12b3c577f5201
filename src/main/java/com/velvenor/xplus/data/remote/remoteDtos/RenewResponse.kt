/*
 * Holds a renewal reply for Gson, where the JSON keys "test-list" and "qr_code" differ from the
 * property names.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.google.gson.annotations.SerializedName

data class RenewResponse (
    val status: Boolean,
    val xpn: String,
    @SerializedName("test-list")
    val testList: List<String>,
    val welcome: String,
    @SerializedName("qr_code")
    val qrCode: QrCode

){
    data class QrCode(
        val image: String
    )
}
