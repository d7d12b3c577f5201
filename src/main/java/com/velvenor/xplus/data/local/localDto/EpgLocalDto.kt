/*
 * Room entity for the epgs table, one programme-guide entry per row, converted from the domain Epg
 * by fromEpg.
 */
package com.velvenor.xplus.data.local.localDto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvenor.xplus.domain.models.Epg

@Entity(tableName = "epgs")
data class EpgLocalDto(
    val id:Int,
    @ColumnInfo(name = "startTimestamp")
    val start:Long,
    val stop:Long,
    val channelId:Int,
    var title:String,
    var description:String,
    var playbackUrl: String,
    val isPlaying: Boolean,
    @PrimaryKey(autoGenerate = true)
    val Uid: Int = 0) {
    companion object {
       fun fromEpg(epg: Epg): EpgLocalDto {
            return epg.run {
                // Uid keeps its default 0, which autoGenerate treats as unset, so Room assigns a
                // fresh key on insert.
                EpgLocalDto(id, start, stop, channelId, title, description, playbackUrl, isPlaying)
            }
        }
    }

}
