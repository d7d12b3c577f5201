/*
 * Maps a settings JSON object onto SettingModel. Each property overrides a SettingModel member,
 * and Gson's SerializedName binds it to a differently named JSON key. A Kotlin property can be
 * renamed without changing the wire key, but each annotation string must still match the key that
 * is sent.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.google.gson.annotations.SerializedName
import com.velvenor.xplus.domain.models.SettingModel

data class SettingRemoteDto(
    @SerializedName("qr_iphone")
    override val iosQrCode: String,
    @SerializedName("qr_android")
    override val androidQrCode: String,
    @SerializedName("rc_qr_android")
    override val remoteControlAndroidQrCode: String,
    @SerializedName("rc_qr_iphone")
    override val remoteControlIosQrCode: String,
    @SerializedName("rc")
    override val remoteControlId: String,
    @SerializedName("storage_firebase_link")
    override val firebaseLink: String,
    @SerializedName("first_sub_code")
    override val firstSubCode: String,
    @SerializedName("second_sub_code")
    override val secondSubCode: String,
    @SerializedName("lang")
    override val language: String,
    @SerializedName("password_category")
    override val categoryPassword: String
): SettingModel
