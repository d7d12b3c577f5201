/*
 * Renders one row of the live channel list as a ChannelCard and wires its key and click callbacks
 * to the live section and drawer controllers. The shared channel list state and the focus
 * requesters are indexed by the same position, so both must hold an entry for every index the lazy
 * list passes in. Moving up from the first row clears focus, scrolls the column to the end and
 * focuses the last row. A click either selects and plays the channel or, if it is already selected
 * with no EPG entry chosen, hides the drawer.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto
import kotlinx.coroutines.launch

class ChannelsListLiveItem(
    private val channels: MutableState<List<ChannelUiDto>>,
    private val liveSectionController: LiveSectionController,
    private val focusRequesters: List<FocusRequester>,
    private val drawerController: DrawerController,
    private val viewModel: NavigationViewModel,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val channelUiDto = channels.value[index]
        val isChannelSelected = liveSectionController.liveListCurrentFocusItemId
        val focusRequest = focusRequesters[index]
        val isDrawerVisible = drawerController.isDrawerVisible
        // Passed as currentProgress, this value depends only on the index: index 0 gives 10 % 1 =
        // 0 and 1.0, index 2 gives 10 % 3 = 1 and 0.5, and any index from 10 up gives 10 % (index
        // + 1) = 10 and 1/11.
        val alpha = 1f / (10 % (index + 1) + 1)
        val focusItem = liveSectionController.liveListCurrentFocusItemId
        // isWithImage is the negation of the flow's value, and collecting it recomposes the row on
        // each emission.
        val isWithImage = !viewModel.liteModeFLow.collectAsState().value
        val selectedChannelId = liveSectionController.selectedChannelId
        ChannelCard(
            externalFocusRequester = focusRequest,
            channel = channelUiDto,
            isListOpened = isDrawerVisible,
            focusItemId = focusItem,
            currentProgress = alpha,
            isWithImage = isWithImage,
            onLongPress = NoOpLiveAction,
            selectedIndex = selectedChannelId,
            hasRecord = true,
            onFocusChanged = LiveFocusSetter(liveSectionController),
            onLeftPressed = ToggleLiveCategoryList(liveSectionController),
            onRightPressed = CloseLiveCategoryIfSelected(liveSectionController, channelUiDto),
            onDownPressed = LastChannelFocusCheck(
                index,
                channels,
                focusManager,
                viewModel,
                focusRequesters
            ),
            // Moving up from the first channel wraps around to the last one.
            onUpPressed = {
                val lastIndex = channels.value.size - 1
                if (index == 0) {
                    // Focus is cleared before the coroutine starts. Because scrollToItem suspends,
                    // the scroll and the focus request run in the view model's scope, and the last
                    // row is scrolled into the list before its requester asks for focus. The
                    // lambda returns true only for the first row.
                    focusManager.clearFocus(true)
                    viewModel.viewModelScope.launch {
                        viewModel.liveSectionTvController.channelsColumnState.scrollToItem(
                            lastIndex
                        )
                        focusRequesters[lastIndex].requestFocus()
                    }
                }
                index == 0
            },
        ) {
            // A click counts as a reselection only when this channel is already selected and
            // selectedEpgId is -1. In that case the drawer is hidden and focus tracking moves to
            // this channel.
            if (liveSectionController.selectedChannelId.intValue == channelUiDto.channelId && liveSectionController.selectedEpgId.intValue == -1) {
                drawerController.vanishDrawer()
                liveSectionController.setLiveListCurrentFocusItemId(channelUiDto.channelId)
            } else {
                // Otherwise the EPG is switched and the channel is played before the selection
                // state is updated. Resetting selectedEpgId to -1 makes the next click on this row
                // take the first branch.
                liveSectionController.changeChannelsEpg(channelUiDto)
                liveSectionController.playNewChannel(channelUiDto, index)
                liveSectionController.selectedEpgId.intValue = -1
                liveSectionController.selectedChannelId.intValue = channelUiDto.channelId
            }
        }
    }

}
