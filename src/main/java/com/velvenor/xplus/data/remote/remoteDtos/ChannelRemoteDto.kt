/*
 * Gson model of a channel from the server that implements Channel, with SerializedName mapping the
 * snake_case keys. For example, num becomes number and id becomes channelId.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.google.gson.annotations.SerializedName
import com.velvenor.xplus.domain.models.Channel

data class ChannelRemoteDto(
    @SerializedName("num")
    override val number: Int,
    @SerializedName("id")
    override val channelId: Int,
    override val type: Int,
    @SerializedName("category_id")
    override val categoryId: Int,
    @SerializedName("stream_display_name")
    override val streamTitle: String,
    @SerializedName("stream_icon")
    override val streamIcon: String,
    @SerializedName("stream_url")
    override val streamUrl: String,
    @SerializedName("epg_id")
    override val epgId: Int,
    override var isFavorite: Boolean=false,
    override var isBlocked: Boolean=false,
): Channel
