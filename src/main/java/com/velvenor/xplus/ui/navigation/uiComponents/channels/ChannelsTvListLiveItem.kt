/*
 * Renders one row of the live channel list in a TV lazy list as a ChannelCard, and wires its
 * focus, key and selection callbacks to the live-section controller, the drawer controller and the
 * view model. Each call reads the channel and its FocusRequester at the same index, so channels
 * and focusRequesters must match in order and size. Up and down keys move focus, record the
 * neighbouring channel as the captured one and save that neighbour's focused child. Selecting a
 * row either confirms the channel already playing or switches playback to it.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

/**
 * Holds the shared list state and controllers so that the list can call one instance per item
 * index.
 */
class ChannelsTvListLiveItem(
    private val channels: MutableState<List<ChannelUiDto>>,
    private val liveSectionController: LiveSectionController,
    private val focusRequesters: List<FocusRequester>,
    private val drawerController: DrawerController,
    private val viewModel: NavigationViewModel,
    private val focusManager: FocusManager
) {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(itemScope: TvLazyListItemScope, index: Int) {
        // No bounds check is made, so an index outside channels.value throws.
        val channel = channels.value[index]
        liveSectionController.liveListCurrentFocusItemId
        val focusRequester = focusRequesters[index]
        val drawerVisible = drawerController.isDrawerVisible
        // Index 0 gives 1f, index 2 gives 10 % 3 = 1 and so 0.5f, and index 3
        // gives 10 % 4 = 2 and so about 0.33f.
        val currentProgress = 1f / (10 % (index + 1) + 1)
        val liveListFocus = liveSectionController.liveListCurrentFocusItemId
        // Lite mode disables the rich card rendering
        val isWithImage =
            !viewModel.liteModeFLow.collectAsState().value
        val selectedChannelId = liveSectionController.selectedChannelId
        ChannelCard(
            externalFocusRequester = focusRequester,
            channel = channel,
            isListOpened = drawerVisible,
            focusItemId = liveListFocus,
            currentProgress = currentProgress,
            isWithImage = isWithImage,
            onLongPress = {},
            selectedIndex = selectedChannelId,
            hasRecord = true,
            onFocusChanged = { liveSectionController.updateChannelSetting(it) },
            onLeftPressed = { liveSectionController.updateLiveListCurrentFocusItemId() },
            onRightPressed = {
                liveSectionController.setCapturedFocusChannel(channel)
            },
            onDownPressed = {
                val hasNext = index + 1 < channels.value.size
                focusManager.moveFocus(FocusDirection.Down)
                viewModel.setCapturedFocusChannel(channels.value.getOrNull(index + 1))
                if (hasNext)
                    focusRequesters[index + 1].saveFocusedChild()
                true
            },
            onUpPressed = {
                val previousChannel = channels.value.getOrNull(index - 1)
                focusManager.moveFocus(FocusDirection.Up)
                viewModel.setCapturedFocusChannel(previousChannel)
                if (index - 1 >= 0)
                    focusRequesters[index - 1].saveFocusedChild()
                true
            },
            onSelected = {
                if (liveSectionController.selectedChannelId.intValue == channel.channelId && liveSectionController.selectedEpgId.intValue == -1) {
                    drawerController.vanishDrawer()
                    liveSectionController.setLiveListCurrentFocusItemId(channel.channelId)
                } else {
                    liveSectionController.changeChannelsEpg(channel)
                    liveSectionController.playNewChannel(channel, index)
                    // Resetting the EPG selection to -1 means that a second press on this channel
                    // takes the first branch.
                    liveSectionController.selectedEpgId.intValue = -1
                    liveSectionController.selectedChannelId.intValue = channel.channelId
                }
            }
        )
    }
}
