/*
 * Maps a domain Channel to a ChannelUiDto, adding the category name, EPG map and favourite
 * callback. Arguments are positional, so their order must match ChannelUiDto's parameters.
 */
package com.velvenor.xplus.ui.uiDto.mappers

import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.models.Epg
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

fun Channel.toUiDto(
    categoryName: String ,
    epgs: Map<Int , List<Epg>> ,
    onChangeFavorite: (Int , Boolean) -> Unit
): ChannelUiDto {
    return ChannelUiDto(
        channelId ,
        categoryId ,
        number ,
        categoryName ,
        streamTitle ,
        streamIcon ,
        streamUrl ,
        epgs ,
        isFavorite ,
        onChangeFavorite
    )
}
