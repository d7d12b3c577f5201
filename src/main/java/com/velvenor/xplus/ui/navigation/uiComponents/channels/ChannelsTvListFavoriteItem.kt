/*
 * Renders one row of the favourite channel list as a FavoriteChannelCard, reading the row's
 * channel from the shared list state by index. A long press moves focus to a neighbouring row
 * before removing the channel from favourites. A click plays the channel through the favourite
 * section controller, or hides the drawer if the controller's channel flow already holds this
 * channel. Left and right presses do nothing here, and the left handler reports false.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.FavoriteSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class ChannelsTvListFavoriteItem(
    private val channels: MutableState<List<ChannelUiDto>>,
    private val favoriteSectionController: FavoriteSectionController,
    private val viewModel: NavigationViewModel,
    private val drawerController: DrawerController
) {
    @Composable
    operator fun invoke(
        itemScope: TvLazyListItemScope,
        index: Int
    ) {
        val channel = channels.value[index]
        val focusItem = favoriteSectionController.focusItemId
        val focusManager = LocalFocusManager.current
        // Each row keeps its own remembered flag, starting at false, and passes it to the card as
        // state.
        val isListOpened = remember { mutableStateOf(false) }
        val isWithImage = !viewModel.liteModeFLow.collectAsState().value
        val selectedChannelId = favoriteSectionController.selectedChannelId
        FavoriteChannelCard(
            channel = channel,
            isListOpened = isListOpened,
            focusItemId = focusItem.intValue,
            currentProgress = 0.0f,
            isWithImage = isWithImage,
            onLongPress = {
                if (channels.value.size == 1) {
                    // Focus moves before removal so it lands on a row that stays in the list. A
                    // single remaining channel sends focus left, any row above the last sends it
                    // down, and the last row sends it up. For example, with 3 channels, a long
                    // press on index 2 moves up to index 1.
                    focusManager.moveFocus(FocusDirection.Left)
                } else {
                    if (index < channels.value.lastIndex) {
                        focusManager.moveFocus(FocusDirection.Down)
                    } else {
                        focusManager.moveFocus(FocusDirection.Up)
                    }
                }
                favoriteSectionController.removeFromFavorite(channel)
            },
            selectedIndex = selectedChannelId,
            hasRecord = true,
            onFocusChanged = {},
            onLeftPressed = {
                false
            },
            onRightPressed = {},
        ) {
            // If the flow holds null, the safe call yields null, which never equals the Int
            // channelId, so the channel is played.
            if (favoriteSectionController.channelsFLow.value?.channelId == channel.channelId) {
                drawerController.vanishDrawer()
            } else {
                favoriteSectionController.playNewChannel(channel)
                favoriteSectionController.selectedChannelId.intValue =
                    channel.channelId
            }
        }

    }

}
