/*
 * Builds one favourite-channel card for a lazy list row and wires each card callback to a small
 * function object from this package. The row looks its channel up by index in the shared channels
 * state. A long press moves focus off the card and then removes the channel from favourites.
 * Selection either plays the channel or hides the drawer.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.FavoriteSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

/**
 * Renders the favourite row at index in channels, so the list given here must be the one the lazy
 * list counts.
 */
class FavoriteChannelItem(
    private val channels: MutableState<List<ChannelUiDto>>,
    private val favoriteSectionController: FavoriteSectionController,
    private val viewModel: NavigationViewModel,
    private val drawerController: DrawerController,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Indexing throws if index is past the end of the current list value, which can happen if
        // the list shrinks before the lazy list catches up.
        val channel = channels.value[index]
        favoriteSectionController.focusItemId
        val focusManager = LocalFocusManager.current
        // The list-opened flag is remembered per row and starts false.
        val isListOpened = remember { mutableStateOf(false) }
        // Reading intValue during composition subscribes this row to that state, so the row
        // recomposes whenever the focused favourite changes.
        val focusItemId = favoriteSectionController.focusItemId.intValue

        // Logos are shown only while lite mode is off.
        val showLogo = !viewModel.liteModeFLow.collectAsState().value
        FavoriteChannelCard(
            channel = channel,
            isListOpened = isListOpened,
            focusItemId = focusItemId,
            0f,
            isWithImage = showLogo,
            onLongPress = FavoriteChannelRemove(
                channels,
                focusManager,
                index,
                favoriteSectionController,
                channel,
            ),
            selectedIndex = favoriteSectionController.selectedChannelId,
            hasRecord = true,
            onFocusChanged = NoOpIntAction,
            onLeftPressed = AlwaysFalse,
            onRightPressed = NoOpAction,
            onSelected = PlayOrVanish(
                favoriteSectionController,
                channel,
                drawerController,
            )
        )
    }
}
