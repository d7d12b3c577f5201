/*
 * One programme entry read by Gson, with start and stop times, the title from "name" and the ids
 * from "original_channel_ids". now_playing is kept as an Int, and description defaults to empty.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.google.gson.annotations.SerializedName

data class EpgRemoteDto(
    val id : Int,
    val start : Long,
    val stop : Long,
    @SerializedName("name")
    var title : String,
    @SerializedName("original_channel_ids")
    val channelsIds : List<Int>,
    var description: String? = "",
    @SerializedName("playback_url")
    var playbackUrl : String,
    @SerializedName("now_playing")
    val isPLaying: Int

)
