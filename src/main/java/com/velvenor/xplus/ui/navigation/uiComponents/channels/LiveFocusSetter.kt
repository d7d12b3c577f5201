package com.velvenor.xplus.ui.navigation.uiComponents.channels

import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController

class LiveFocusSetter(private val liveSectionController: LiveSectionController) :
    (Int) -> Unit {
    /**
     * Records channelId as the live list's current focus item.
     */
    override fun invoke(channelId: Int) {
        liveSectionController.setLiveListCurrentFocusItemId(index = channelId)
    }
}
