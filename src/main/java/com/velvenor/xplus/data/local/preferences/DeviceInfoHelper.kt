/*
 * Produces an identifier for the device. It uses the Wi-Fi MAC address when that can be read,
 * otherwise a value built from the hardware serial or, when the serial is unknown, from the
 * Android ID.
 */
package com.velvenor.xplus.data.local.preferences

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.DeviceUtils
import java.util.Locale

class DeviceInfoHelper(private val context: Context) {

    @get:SuppressLint("HardwareIds")
    val mac: String
        get() {
            var wimanMac: String? = null
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                // Android 6+ reports this fixed placeholder instead of the real address.
                wimanMac = wifiInfo.macAddress?.takeIf { it != "02:00:00:00:00:00" }
            }
            // Without ACCESS_WIFI_STATE, or with no address (or only the placeholder) reported, the
            // build-serial-based id is used instead.
            return wimanMac ?: getDeviceId2()
        }

    /**
     * Returns Build.SERIAL unless it contains "unknown" in any letter case. In that case it
     * returns the Android ID with "-unknown" appended, so an Android ID of "abc123" gives
     * "abc123-unknown".
     */
    fun getDeviceId2(): String {
        var serialNo = Build.SERIAL
        if (serialNo.lowercase(Locale.ROOT).contains("unknown")) {
            serialNo = DeviceUtils.getAndroidID() + "-unknown"
        } else {
            serialNo = Build.SERIAL
        }
        return serialNo!!
    }
}
