package com.velvenor.xplus.data.local.localDto

import com.velvenor.xplus.domain.models.Epg

data class EpgLocalDto(
    val id:Int,
    val start:Long,
    val stop:Long,
    val channelId:Int,
    var title:String,
    var description:String,
    var playbackUrl: String,
    val isPlaying: Boolean,
    val Uid: Int = 0) {
    companion object {
       /**
        * Uid is not taken from epg, so every result carries the default 0.
        */
       fun fromEpg(epg: Epg): EpgLocalDto {
            return epg.run {
                EpgLocalDto(id, start, stop, channelId, title, description, playbackUrl, isPlaying)
            }
        }
    }

}
