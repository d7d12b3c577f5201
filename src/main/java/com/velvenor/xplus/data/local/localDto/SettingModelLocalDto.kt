/*
 * Holds the app settings as a concrete data class that can be turned into a Gson JSON string and
 * read back. fromSettingModel copies any SettingModel into this type, toRawString serializes it,
 * and fromRawString rebuilds it from that text.
 */
package com.velvenor.xplus.data.local.localDto

import com.google.gson.Gson
import com.velvenor.xplus.domain.models.SettingModel

data class SettingModelLocalDto(
    override val iosQrCode: String,
    override val androidQrCode: String,
    override val remoteControlAndroidQrCode: String,
    override val remoteControlIosQrCode: String,
    override val remoteControlId: String,
    override val firebaseLink: String,
    override val firstSubCode: String,
    override val secondSubCode: String,
    override val language: String,
    override val categoryPassword: String
): SettingModel {
    fun toRawString(): String {
        return Gson().toJson(this)
    }
    companion object {

        fun fromRawString(data: String): SettingModelLocalDto {
            // Gson maps JSON keys onto this class's field names, so renaming a property changes
            // which stored key it reads.
            return Gson().fromJson(data, SettingModelLocalDto::class.java)
        }
        /**
         * Copying into this class makes toRawString write exactly these ten properties, whatever
         * the source's own class holds.
         */
        fun fromSettingModel(model: SettingModel): SettingModelLocalDto {
            return model.run {
                SettingModelLocalDto(
                    iosQrCode,
                    androidQrCode,
                    remoteControlAndroidQrCode,
                    remoteControlIosQrCode,
                    remoteControlId,
                    firebaseLink,
                    firstSubCode,
                    secondSubCode,
                    language,
                    categoryPassword
                )
            }
        }
    }
}
