package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

/**
 * Returns the channelId at position p1; p1 must index the current list.
 */
class FavoriteChannelKey(private val channels: MutableState<List<ChannelUiDto>>) :
    (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return channels.value[p1].channelId
    }
}
