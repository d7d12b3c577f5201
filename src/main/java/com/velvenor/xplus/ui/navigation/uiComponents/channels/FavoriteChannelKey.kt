package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

/**
 * Returns the channelId at position index, which must lie within the current list.
 */
class FavoriteChannelKey(private val channels: MutableState<List<ChannelUiDto>>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return channels.value[index].channelId
    }
}
