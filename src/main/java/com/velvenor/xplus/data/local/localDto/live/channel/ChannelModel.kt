/*
 * Holds one live channel as read from JSON by either Gson or Moshi, with each annotation pair
 * naming the same key so both parsers fill the same property. Properties from favorite onward
 * carry no annotations and hold local state such as favorites, guide timing and last play time.
 */
package com.velvenor.xplus.data.local.localDto.live.channel

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Every property is a var with a default, so an instance can be built empty and filled in later.
 * tvArchive starts at 1 rather than null, while the timestamp and favorite fields start at 0.
 */
data class ChannelModel(
    @Json(name = "num")
    var num: Int? = null,
    @SerializedName(value = "stream_display_name")
    @Json(name = "stream_display_name")
    var name: String? = null,
    @SerializedName(value = "id")
    @Json(name = "id")
    var streamId: Long? = null,
    @SerializedName(value = "stream_icon")
    @Json(name = "stream_icon")
    var streamIcon: String? = null,
    @SerializedName(value = "stream_url")
    @Json(name = "stream_url")
    var streamUrl: String? = null,
    @Json(name = "epg_id")
    var epg_id: String? = null,
    @SerializedName(value = "category_id")
    @Json(name = "category_id")
    var categoryId: String? = null,
    @SerializedName(value = "channel_id")
    @Json(name = "channel_id")
    var channelId : String? = null,
    @Json(name = "has_epg")
    var has_epg: Boolean = false,
    @SerializedName(value = "has_archive")
    @Json(name = "has_archive")
    var tvArchive: Int? = 1,
    var favorite: Int = 0,
    var fav_cat_id: Int = 0,
    var epgStart: String? = null,
    var epgStartTimestamp: Long=0,
    var epgStop: String? = null,
    var epgEndTimestamp: Long = 0,
    var epgTitle: String? = null,
    var epgDesc: String? = null,
    var lastPlayed:Long = 0,
    var redirectionUrl:String? = null
)
