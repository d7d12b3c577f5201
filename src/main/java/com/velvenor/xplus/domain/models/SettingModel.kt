/*
 * Read-only settings, all strings: per-platform QR codes, category password, language, sub codes
 * and remote control values.
 */
package com.velvenor.xplus.domain.models

interface SettingModel {
    val androidQrCode: String
    val categoryPassword: String
    val firebaseLink: String
    val firstSubCode: String
    val iosQrCode: String
    val secondSubCode: String
    val language: String
    val remoteControlAndroidQrCode: String
    val remoteControlId: String
    val remoteControlIosQrCode: String
}
