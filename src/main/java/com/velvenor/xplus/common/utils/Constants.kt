package com.velvenor.xplus.common.utils

import com.velvenor.xplus.common.UniqueIdentifiers

object Constants {
    /** The device identity sent as mac/mac_address; the same value on every start. */
    val MAC_ADDRESS: String by lazy { UniqueIdentifiers.ethernetMac }
    const val DEVICE_TYPE = "android-box"
    /** Sent when no activation code is stored yet. */
    const val ACTIVE_CODE = ""

    enum class SmallPlayerPosition(val value: Int) {
        TOP_LEFT(0), TOP_RIGHT(1), BOTTOM_LEFT(2), BOTTOM_RIGHT(3);

        companion object {
            fun getByValue(value: Int): SmallPlayerPosition = entries.firstOrNull { it.value == value } ?: TOP_LEFT
        }
    }
}
