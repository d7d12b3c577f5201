/*
 * Closes the live category list when invoked for the channel currently selected in the live
 * section.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

class CloseLiveCategoryIfSelected(
    private val liveSectionController: LiveSectionController,
    private val channel: ChannelUiDto,
) : (() -> Unit) {
    override fun invoke() {
        // Any other channel leaves the flag as it is.
        if (liveSectionController.selectedChannelId.intValue == channel.channelId) {
            liveSectionController.isLiveCategoryListOpened.value = false
        }
    }
}
