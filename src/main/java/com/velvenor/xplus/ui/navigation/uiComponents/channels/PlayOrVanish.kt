/*
 * Handles selection on a favourite card. Reselecting the channel already held in channelsFLow
 * hides the drawer. Any other channel starts playing and becomes the selected one.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.FavoriteSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class PlayOrVanish(
    private val favoriteSectionController: FavoriteSectionController,
    private val channel: ChannelUiDto,
    private val drawerController: DrawerController,
) : () -> Unit {
    override fun invoke() {
        // A null current value never matches, so the channel plays.
        if (favoriteSectionController.channelsFLow.value?.channelId == channel.channelId) {
            drawerController.vanishDrawer()
        } else {
            // Plays first, then records the channel as selected.
            favoriteSectionController.playNewChannel(channel)
            favoriteSectionController.selectedChannelId.intValue = channel.channelId
        }
    }
}
