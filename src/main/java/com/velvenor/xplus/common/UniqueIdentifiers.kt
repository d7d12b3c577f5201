package com.velvenor.xplus.common

import android.os.Build
import java.io.File
import java.security.MessageDigest

object UniqueIdentifiers {
    /**
     * The eth0 hardware address when /sys exposes it; otherwise a locally administered address
     * derived from the build identity, so the same device always reports the same value.
     */
    val ethernetMac: String by lazy {
        runCatching { File("/sys/class/net/eth0/address").readText().trim() }
            .getOrNull()?.takeIf { it.matches(Regex("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")) && it != "00:00:00:00:00:00" }
            ?: derivedMac()
    }

    private fun derivedMac(): String {
        val seed = listOf(Build.FINGERPRINT, Build.BOARD, Build.HARDWARE, Build.SERIAL).joinToString("|")
        val hash = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray())
        hash[0] = ((hash[0].toInt() and 0xFC) or 0x02).toByte()
        return hash.take(6).joinToString(":") { "%02x".format(it) }
    }
}
