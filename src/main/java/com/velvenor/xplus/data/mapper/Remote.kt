/*
 * Maps EPG entries between the remote DTO, the domain Epg and the local DTO. A remote entry
 * expands to one Epg per channel id, and the local and domain forms convert field for field.
 */
package com.velvenor.xplus.data.mapper

import com.velvenor.xplus.data.local.localDto.EpgLocalDto
import com.velvenor.xplus.data.remote.remoteDtos.EpgRemoteDto
import com.velvenor.xplus.domain.models.Epg

/**
 * One remote entry fans out per id: channelsIds [3, 7] yields two Epg items that differ only in
 * channelId, and an empty list yields none.
 */
fun EpgRemoteDto.toEpg(): List<Epg> {
    return channelsIds.map {

        Epg(
            id = id,
            channelId = it,
            start = start,
            stop = stop,
            title = title,
            description = description ?: "",
            playbackUrl = playbackUrl,
            isPlaying = isPLaying == 1
        )
    }
}

fun EpgLocalDto.toEpg(): Epg = Epg(
    id = id,
    channelId = channelId,
    start = start,
    stop = stop,
    title = title,
    description = description,
    playbackUrl = playbackUrl,
    isPlaying = isPlaying
)

fun Epg.toLocal(): EpgLocalDto {
    return EpgLocalDto(
        id = id,
        channelId = channelId,
        start = start,
        stop = stop,
        title = title,
        description = description,
        playbackUrl = playbackUrl,
        isPlaying = isPlaying
    )
}
