/*
 * Holds the UI state for a favorites screen: the favorite channel list, the playing channel and
 * its programme guide for a chosen day. At construction it loads favorites and categories on a
 * background scope, then switches to the Main dispatcher to write Compose state and flows.
 * `playNewChannel` is the point where the selected id, playable, focus id and guide lists are set
 * together; next, previous and replay all go through it. Removing a favorite filters the list and
 * moves focus to a neighbour. `onDestroy` cancels the shared scope.
 */
package com.velvenor.xplus.ui.navigation.controllers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.tv.foundation.lazy.list.TvLazyListState

import com.velvenor.xplus.common.utils.getCurrentDate
import com.velvenor.xplus.common.utils.getDayOfMonthFromTimestamp
import com.velvenor.xplus.common.utils.getOneWeekDatesFromDate
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.models.Epg
import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import com.velvenor.xplus.domain.useCase.GetEpgByChannelUseCase
import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import com.velvenor.xplus.domain.useCase.UpdateChannelFavoriteStateUseCase
import com.velvenor.xplus.ui.uiDto.ChannelUiDto
import com.velvenor.xplus.ui.uiDto.Playable
import com.velvenor.xplus.ui.uiDto.toChannelUidDto
import com.velvenor.xplus.ui.uiDto.mappers.toUiDto

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class FavoriteSectionController(
    private val getFavoriteChannelsUseCase: GetFavoriteChannelsUseCase,
    val updateChannelFavoriteStateUseCase: UpdateChannelFavoriteStateUseCase,
    private val getEpgByChannelUseCase: GetEpgByChannelUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase
) {
    /**
     * `changeSelectionDate` indexes this list by day id. `playNewChannel` and `removeFromFavorite`
     * read index 3 as the default day.
     */
    val date: List<Date> =
        getOneWeekDatesFromDate(getCurrentDate().time)
    /**
     * This is the one scope for all loads, scrolls and favorite writes. Cancelling it in
     * `onDestroy` stops them all.
     */
    private val controllerScope = CoroutineScope(Dispatchers.IO)

    /**
     * -1 means no channel has been selected yet. In that case the index lookups in the play
     * methods return -1.
     */
    val selectedChannelId = mutableIntStateOf(-1)
    val playableFlow = MutableStateFlow<Playable?>(null)
    val channelsFLow = MutableStateFlow<ChannelUiDto?>(null)
    val selectedEpgId = mutableIntStateOf(-1)
    val selectedLiveDayId = mutableIntStateOf(-1)
    val channels = mutableStateOf(listOf<ChannelUiDto>())
    val channelsTvColumnState = TvLazyListState()
    val channelsColumnState = LazyListState()
    val egpColumnState = TvLazyListState()
    /**
     * For the selected channel, this maps day-of-month to its guide entries. `changeSelectionDate`
     * picks `epgs` from here.
     */
    var channelsEpgs = mutableStateOf<Map<Int, List<Epg>>>(mapOf())
    val epgs = mutableStateOf<List<Epg>>(listOf())
    val epgSelectedChannel = mutableStateOf<ChannelUiDto?>(null)
    private var channelFirstVisibleIndex = 1
    val focusItemId =
        mutableIntStateOf(-1)
    var categories = listOf<Category>()
    /**
     * Both loads start in parallel with no ordering. Categories may still be empty when the first
     * channel plays, so its category name can fall back to "favorite".
     */
    init {
        getFavoriteChannels()
        loadCategories()
    }

    private fun loadCategories() {
        controllerScope.launch(Dispatchers.Main) {
            categories = getCategoriesUseCase(false)
        }
    }



    fun getFavoriteChannels() {
        controllerScope.launch {
            // The use case runs and the results are mapped on the IO dispatcher. Only the state
            // writes are moved to Main.
            val channelsList = getFavoriteChannelsUseCase()
            val mappedChannels = channelsList.map { it.toChannelUidDto() }
            withContext(Dispatchers.Main) {
                channels.value = mappedChannels
                if (channels.value.isNotEmpty()) {

                    playNewChannel(channels.value.first())
                }
            }
        }
    }

    fun removeFromFavorite(channel: ChannelUiDto) {
        // This must run before the toggle and the filtering, because it looks up the channel's
        // position in the list as it is now.
        val nextFavoriteItemId = getNextFavoriteItemId(channel)
        channel.onChangeFavorite()
        controllerScope.launch {
            val newList = channels.value
            // The toggled channel now reports not favorite, so this drops it from the list.
            val favoriteChannels = newList.filter { channel -> channel.isFavoriteState.value }
            withContext(Dispatchers.Main) {
                channels.value = favoriteChannels
                focusItemId.intValue = nextFavoriteItemId
                epgs.value = channel.epgs[date[3].time.getDayOfMonthFromTimestamp()] ?: listOf()
                epgSelectedChannel.value = channel
                // When the last favorite is gone, the dummy channel and an empty playable replace
                // the state set just above.
                if (favoriteChannels.isEmpty()) {
                    epgSelectedChannel.value = ChannelUiDto.dummy
                    playableFlow.value = Playable(0, "")
                    epgs.value = listOf()
                    playNewChannel(ChannelUiDto.dummy)
                }
            }


        }
    }

    fun checkIfEmpty() {
        if (channels.value.isEmpty()) {
            playableFlow.value = Playable(0, "")
        }
    }

    /**
     * Example with ids [10, 20, 30]: removing 30 (the last) gives 20, and removing 10 gives 20. In
     * a one-item list, index 0 is the last index, so nextIndex is -1 and the method returns -1. If
     * the channel is absent from a non-empty list, nextIndex is 0 and the first id is returned.
     */
    private fun getNextFavoriteItemId(channel: ChannelUiDto): Int {
        val currentIndex = channels.value.indexOfFirst { it.channelId == channel.channelId }
        val nextIndex =
            if (currentIndex == channels.value.lastIndex) currentIndex - 1 // Select previous if last
            else currentIndex + 1 // Otherwise, select next
        return if (nextIndex != -1) channels.value[nextIndex].channelId else -1
    }


    /**
     * With nothing selected, currentIndex is -1, so this plays index 0. At the end of the list the
     * index is out of bounds; `runCatching` swallows the error and nothing changes.
     */
    fun playNextChannel() {
        val currentIndex =
            channels.value.indexOfFirst { channel -> channel.channelId == selectedChannelId.intValue }
        runCatching {
            val nextChannel = channels.value[currentIndex + 1]
            channelFirstVisibleIndex++
            playNewChannel(nextChannel, true)
        }
    }

    /**
     * At the first channel the index is -1, which throws inside `runCatching`, so the call has no
     * effect.
     */
    fun playPrevChannel() {
        val currentIndex =
            channels.value.indexOfFirst { channel -> channel.channelId == selectedChannelId.intValue }
        runCatching {
            val prevChannel = channels.value[currentIndex - 1]
            channelFirstVisibleIndex--
            playNewChannel(prevChannel, true)
        }
    }

    /**
     * `fromBackGround` is true only for next and previous. In that case the TV list also scrolls
     * to the channel, inside a Main coroutine because `scrollToItem` suspends.
     */
    fun playNewChannel(channel: ChannelUiDto, fromBackGround: Boolean = false) {
        val categoryName = getCategoryName(channel.categoryId)
        channelsFLow.value = channel
        selectedChannelId.intValue = channel.channelId
        playableFlow.value =
            Playable.makePlayableFromChannel(channel).copy(categoryName = categoryName)
        focusItemId.intValue = channel.channelId
        epgSelectedChannel.value = channel.copy(categoryName = categoryName)
        channelsEpgs.value = channel.epgs
        epgs.value = channel.epgs[date[3].time.getDayOfMonthFromTimestamp()] ?: listOf()
        // Each newly played channel resets the selected day to index 3.
        changeSelectionDate(3)
        if (fromBackGround) {
            controllerScope.launch(Dispatchers.Main) {
                runCatching {
                    channelsTvColumnState.scrollToItem(channels.value.indexOfFirst { it.channelId == channel.channelId })
                }

            }
        }
    }

    /**
     * `first` throws when no category matches. That includes an empty `categories` list before
     * loading ends, and then "favorite" is returned.
     */
    private fun getCategoryName(id: Int): String {
        return runCatching {
            categories.first { it.id == id }.name
        }.getOrNull() ?: "favorite"
    }

    /**
     * The result is nested by channel id, then by start day-of-month. For example, entries for
     * channel 5 starting on the 3rd and 4th become {5: {3: [...], 4: [...]}}.
     */
    private suspend fun getEpgsMappedToChannels(channelIds: List<Int>): Map<Int, Map<Int, List<Epg>>> {
        val result = getEpgByChannelUseCase(channelIds)
        //this is map grouped by channel id
        val epgMap = result.groupBy { it.channelId }
        return epgMap.mapValues { entry ->
            entry.value.groupBy { epg -> epg.start.getDayOfMonthFromTimestamp() }
        }
    }

    private suspend fun mergeChannelsToEpgMap(
        channels: List<Channel>, epgMap: Map<Int, Map<Int, List<Epg>>>, categoryName: String
    ): List<ChannelUiDto> {
        return channels.map { channel ->
            val epgs = epgMap[channel.channelId].orEmpty()
            // The favorite callback saves the new state through the use case on the IO scope,
            // without waiting for the result.
            channel.toUiDto(categoryName, epgs) { channelId, isFavorite ->
                controllerScope.launch {
                    updateChannelFavoriteStateUseCase(channelId, isFavorite)
                }
            }
        }
    }

    fun playLastChannel() {
        val currentIndex =
            channels.value.indexOfFirst { channel -> channel.channelId == selectedChannelId.intValue }
        // This replays the selected channel; one no longer in channels (removed) replays nothing.
        channels.value.getOrNull(currentIndex)?.let { playNewChannel(it) }
    }

    /**
     * The day id is stored even when it is out of range. In that case `date[id]` throws inside
     * `runCatching` and `epgs` keeps its old value.
     */
    fun changeSelectionDate(id: Int) {
        selectedLiveDayId.intValue = id
        runCatching {
            val selectedDate =
                date[id].time.getDayOfMonthFromTimestamp()
            epgs.value = channelsEpgs.value[selectedDate] ?: listOf()
        }
    }

    /**
     * After cancelling, coroutines launched on this scope no longer run, including the favorite
     * callbacks.
     */
    fun onDestroy() {
        controllerScope.cancel()
    }
}
