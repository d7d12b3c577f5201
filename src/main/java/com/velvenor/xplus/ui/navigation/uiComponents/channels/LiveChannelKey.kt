package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class LiveChannelKey(val channels: MutableState<List<ChannelUiDto>>) : (Int) -> Any {
    /**
     * Keys live rows by channelId; p1 must index the current list.
     */
    override fun invoke(p1: Int): Any {
        return channels.value[p1].channelId
    }
}
