/*
 * Opens the live category list and returns true; if the list is already open, it returns false and
 * changes nothing.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController

class ToggleLiveCategoryList(private val liveSectionController: LiveSectionController) :
    (() -> Boolean) {
    override fun invoke(): Boolean {
        return if (liveSectionController.isLiveCategoryListOpened.value) {
            false
        } else {
            liveSectionController.isLiveCategoryListOpened.value = true
            true
        }
    }
}
