/*
 * Holds what the player needs to open a channel's stream, and builds that from a ChannelUiDto by
 * finding the programme airing now and how far through it the current time is.
 */
package com.velvenor.xplus.ui.uiDto

import com.velvenor.xplus.domain.models.Epg

data class Playable(
    val channelId: Int ,
    val url: String ,
    val isEpg: Boolean = false ,
    val channelName: String? = null ,
    val channelNumber: Int? = null ,
    val categoryName: String? = null ,
    val imageUrl: String? = null ,
    val currentProgress: Float = 0.5f ,
    val epgList: List<Epg> = emptyList()
) {
    companion object {
        fun makePlayableFromChannel(channel: ChannelUiDto): Playable {
            val now = System.currentTimeMillis()
            // Flattens the EPG lists in the map's iteration order and picks the first entry whose
            // start-to-stop range contains now. The index is -1 when no entry does.
            val currentEpgIndex = channel.epgs.values.flatten().indexOfFirst { epg ->
                epg.start <= now && epg.stop >= now
            }
            return Playable(
                channelId = channel.channelId ,
                url = channel.streamUrl ,
                channelName = channel.streamTitle ,
                channelNumber = channel.number ,
                categoryName = channel.categoryName ,
                imageUrl = channel.streamIcon ,
                currentProgress = runCatching {
                    // With index -1 this lookup throws, and runCatching turns that into a progress
                    // of 0.0f. For example, start 1000, stop 3000 and now 1500 give 500 / 2000 =
                    // 0.25.
                    val currentEpg = channel.epgs.values.flatten()[currentEpgIndex]
                    (now - currentEpg.start).toFloat() / (currentEpg.stop - currentEpg.start).toFloat()
                }.getOrDefault(0.0f) ,
                epgList = channel.epgs.values.flatten()
            )
        }


    }
}
