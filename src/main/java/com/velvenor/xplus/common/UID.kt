/*
 * Gives the device a string identity, falling back from the build serial to the Android ID and
 * then to Build.UNKNOWN.
 */
package com.velvenor.xplus.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

class UID {
    /** The build serial when readable, else the Android ID. */
    @SuppressLint("HardwareIds")
    fun getDeviceSerial(context: Context): String {
        val serial = runCatching { Build.SERIAL }.getOrNull()
        // A blank serial, or one equal to Build.UNKNOWN in any letter case, counts as unreadable.
        if (!serial.isNullOrBlank() && !serial.equals(Build.UNKNOWN, ignoreCase = true)) return serial
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: Build.UNKNOWN
    }
}
