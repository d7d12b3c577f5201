/*
 * Maps a list position to the channel id held there, reading the state's current list on every
 * call.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class ChannelIdAt(val channels: MutableState<List<ChannelUiDto>>) :
    Function1<Int, Int> {
    override fun invoke(index: Int): Int = channels.value[index].channelId
}
