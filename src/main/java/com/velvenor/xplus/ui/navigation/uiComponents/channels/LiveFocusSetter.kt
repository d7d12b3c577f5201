package com.velvenor.xplus.ui.navigation.uiComponents.channels

import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController

class LiveFocusSetter(private val liveSectionController: LiveSectionController) :
    (Int) -> Unit {
    /**
     * Records p1 as the live list's current focus index.
     */
    override fun invoke(p1: Int) {
        liveSectionController.setLiveListCurrentFocusItemId(index = p1)
    }
}
