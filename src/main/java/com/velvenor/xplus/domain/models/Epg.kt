/*
 * One guide entry for a channel; title and description can be reassigned.
 */
package com.velvenor.xplus.domain.models

data class Epg(
    val id: Int,
    val start: Long,
    val stop: Long,
    val channelId: Int,
    var title: String,
    var description: String,
    val playbackUrl: String,
    val isPlaying: Boolean
)
