/*
 * Removes a favourite after first moving focus off its card.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import com.velvenor.xplus.ui.navigation.controllers.FavoriteSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class FavoriteChannelRemove(
    private val channels: MutableState<List<ChannelUiDto>>,
    private val focusManager: FocusManager,
    private val index: Int,
    private val favoriteSectionController: FavoriteSectionController,
    private val channel: ChannelUiDto,
) : () -> Unit {
    override fun invoke() {
        // With a single favourite, focus moves left. Otherwise it moves down to the next row, or
        // up from the last row; for example, index 2 of 3 moves up.
        if (channels.value.size == 1) {
            focusManager.moveFocus(FocusDirection.Left)
        } else if (index < channels.value.lastIndex) {
            focusManager.moveFocus(FocusDirection.Down)
        } else {
            focusManager.moveFocus(FocusDirection.Up)
        }
        favoriteSectionController.removeFromFavorite(channel)
    }
}
