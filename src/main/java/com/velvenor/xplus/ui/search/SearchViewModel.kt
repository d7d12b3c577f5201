package com.velvenor.xplus.ui.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvenor.xplus.domain.useCase.SearchChannelsByNameUseCase
import com.velvenor.xplus.domain.useCase.UpdateChannelFavoriteStateUseCase
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.uiDto.ChannelUiDto
import com.velvenor.xplus.ui.uiDto.mappers.toUiDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks channels up by name while the user types and keeps the favourite state of the results
 * in step with the repository and the drawer's favourites.
 */
class SearchViewModel(
    private val searchChannelsByNameUseCase: SearchChannelsByNameUseCase,
    private val updateChannelFavoriteStateUseCase: UpdateChannelFavoriteStateUseCase,
    private val navigationViewModel: NavigationViewModel,
) : ViewModel() {
    val searchQuery = mutableStateOf("")
    val searchResults = mutableStateOf<List<ChannelUiDto>>(emptyList())
    private var searchJob: Job? = null

    /** A new query cancels the previous search; a blank query clears the results. */
    fun onQueryChanged(query: String) {
        searchQuery.value = query
        searchJob?.cancel()
        if (query.isBlank()) {
            searchResults.value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            delay(SEARCH_DELAY_MS)
            val channels = withContext(Dispatchers.IO) { searchChannelsByNameUseCase(query.trim()) }
            searchResults.value = channels.map { it.toUiDto("", emptyMap(), ::storeFavoriteState) }
        }
    }

    private fun storeFavoriteState(channelId: Int, isFavorite: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { updateChannelFavoriteStateUseCase(channelId, isFavorite) }
            navigationViewModel.refreshFavoriteSection()
        }
    }

    private companion object {
        const val SEARCH_DELAY_MS = 300L
    }
}
