/*
 * Gson model with a shutdown flag and the list of host entries it applies to.
 */
package com.velvenor.xplus.data.remote.firebase

data class ShutdownSettings(
    val enabled: Boolean,
    val urls: List<UrlItem>
)
