/*
 * Builds the drawer controller and the live and favourite section controllers from the injected
 * use cases, so the screens under the drawer share one set while the ViewModel lives. It also
 * exposes the app-update, lite-mode and column-type states. onCleared ends the three controllers.
 */
package com.velvenor.xplus.ui.navigation

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase
import com.velvenor.xplus.domain.useCase.AccessLiteModeState
import com.velvenor.xplus.domain.useCase.AccessUiLastSavedDataUseCase
import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import com.velvenor.xplus.domain.useCase.GetChannelsByCategoryUseCase
import com.velvenor.xplus.domain.useCase.GetEpgByChannelUseCase
import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import com.velvenor.xplus.domain.useCase.SearchChannelByNumberUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateChannelFavoriteStateUseCase
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.FavoriteSectionController
import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the drawer and the two channel sections shared by the screens under the drawer.
 * eventsCounterFlow is the activity's key-event counter: every change restarts the drawer's hide
 * timer.
 */
class NavigationViewModel(
    eventsCounterFlow: MutableStateFlow<Long>,
    getCategoriesUseCase: GetCategoriesUseCase,
    getChannelsByCategoryUseCase: GetChannelsByCategoryUseCase,
    getEpgByChannelUseCase: GetEpgByChannelUseCase,
    updateAllAppDataUseCase: UpdateAllAppDataUseCase,
    accessUiLastSavedDataUseCase: AccessUiLastSavedDataUseCase,
    getFavoriteChannelsUseCase: GetFavoriteChannelsUseCase,
    updateChannelFavoriteStateUseCase: UpdateChannelFavoriteStateUseCase,
    accessAppUpdateStateUseCase: AccessAppUpdateStateUseCase,
    accessLiteModeState: AccessLiteModeState,
    accessColumnTypeUseCase: AccessColumnTypeUseCase,
    searchChannelByNumberUseCase: SearchChannelByNumberUseCase,
    context: Context,
) : ViewModel() {

    /**
     * Gets the mutable counter flow itself rather than a snapshot, so it can react to each later
     * change.
     */
    val drawerController = DrawerController(eventsCounterFlow)
    val liveSectionTvController = LiveSectionController(
        accessUiLastSavedDataUseCase, getCategoriesUseCase, getChannelsByCategoryUseCase
    )
    val favoriteSectionController = FavoriteSectionController(
        getFavoriteChannelsUseCase, updateChannelFavoriteStateUseCase, getEpgByChannelUseCase, getCategoriesUseCase
    )

    /** True while the stored data is up to date; false shows the drawer's update item. */
    val isUpdated = mutableStateOf(true)
    /**
     * The use case is called once at construction; later mode changes arrive through the returned
     * flow.
     */
    val liteModeFLow: StateFlow<Boolean> = accessLiteModeState()
    /** True selects the TV (tv-foundation) channel columns. */
    val columnTypeFlow: StateFlow<Boolean> = accessColumnTypeUseCase()

    init {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared. Each emitted
        // value overwrites isUpdated, whose initial true holds until the first value arrives.
        viewModelScope.launch {
            accessAppUpdateStateUseCase.asFlow.collect { isUpdated.value = it }
        }
    }

    fun refreshFavoriteSection() {
        // Asks the favourite section controller to load its channel list again.
        favoriteSectionController.getFavoriteChannels()
    }

    /** Records the channel that focus moves onto in the live list; null past either end. */
    fun setCapturedFocusChannel(channel: ChannelUiDto?) {
        // A null keeps the previous channel, so moving focus past either end of the list does not
        // clear the live section's selection.
        channel?.let { liveSectionTvController.channel = it }
    }

    /**
     * The three controllers are created and owned here, so they are ended here; without this their
     * work would outlive the ViewModel.
     */
    override fun onCleared() {
        drawerController.onDestroy()
        liveSectionTvController.onDestroy()
        favoriteSectionController.onDestroy()
    }
}
