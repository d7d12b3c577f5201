package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class LiveChannelKey(val channels: MutableState<List<ChannelUiDto>>) : (Int) -> Any {
    /**
     * Keys live rows by channelId; index must lie within the current list.
     */
    override fun invoke(index: Int): Any {
        return channels.value[index].channelId
    }
}
