/*
 * Builds a ChannelWithEpg from a Channel, copying the channel's own fields unchanged and adding
 * the values the caller supplies.
 */
package com.velvenor.xplus.data.repo

import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.models.Epg

/**
 * The epgs map is passed whole and is not narrowed to this channel's id. onChangeFavorite is
 * stored in the result for it to call later.
 */
internal fun Channel.toChannelWithEpg(
    categoryName: String,
    epgs: Map<Int, List<Epg>>,
    onChangeFavorite: (channelId: Int, isFavorite: Boolean) -> Unit
): ChannelWithEpg {
    return ChannelWithEpg(
        channelId = channelId,
        categoryId = categoryId,
        number = number,
        categoryName = categoryName,
        streamTitle = streamTitle,
        streamIcon = streamIcon,
        streamUrl = streamUrl,
        epgs = epgs,
        isFavorite = isFavorite,
        onChangeFavorite = onChangeFavorite
    )
}
