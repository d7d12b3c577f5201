/*
 * Holds the last browsing and playback position, and round-trips it as a Gson JSON string through
 * toRawString and fromRawString.
 */
package com.velvenor.xplus.domain.models

import com.google.gson.Gson

data class AppLastSavedData(
    var lastAccessedCategoryId: Int,
    var lastAccessedChannelId: Int,
    var categoryFirstVisibleItem: Int,
    var channelFirstVisibleItem : Int,
    var lastPlayedStream : String,
    var hasOpenedController : Boolean
){
    fun toRawString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
    companion object {
        /**
         * Malformed JSON makes Gson throw JsonSyntaxException.
         */
        fun fromRawString(data: String): AppLastSavedData {
            val gson = Gson()
            return gson.fromJson(data, AppLastSavedData::class.java)
        }
    }
}
