/*
 * Holds a list of streams, each with a category id, a stream id and a stream type, and can build
 * that list from Channel models.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.velvenor.xplus.domain.models.Channel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkFavouritesRequest(val streams:List<Stream>){


    @JsonClass(generateAdapter = true)
    data class Stream(
        @Json(name = "category_id")
        val categoryId: Int,
        @Json(name = "stream_id")
        val streamId: Int,
        @Json(name = "stream_type")
        val streamType: String
    )

    companion object {
        /**
         * Maps each Channel one to one, in order, with channelId becoming streamId and streamType
         * always set to "live". An empty list gives an empty streams list.
         */
        fun fromChannels(channels: List<Channel>): BulkFavouritesRequest {
            return BulkFavouritesRequest(channels.map {
                Stream(
                    categoryId = it.categoryId,
                    streamId = it.channelId,
                    streamType = "live"

                )
            })


        }
    }


}
