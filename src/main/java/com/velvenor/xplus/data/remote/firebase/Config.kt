/*
 * Gson root object holding the shutdown settings found under the "ShutdownSettings" key.
 */
package com.velvenor.xplus.data.remote.firebase

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("ShutdownSettings")
    val shutdownSettings: ShutdownSettings,
)
