/*
 * Holds the state behind the live TV screen: selected category, channel, EPG entry and day, open
 * drawers and list scroll positions, all as Compose state the UI reads and writes. At construction
 * it reads the saved last-viewed data and seeds the selections and scroll positions from it. It
 * then loads categories and, in parallel, tries to resume the saved channel, falling back to the
 * first channel of the first category. Apart from that resume path, channel switches go through
 * playNewChannel, which publishes a Playable on playableFlow, points the EPG at the channel, saves
 * the choice and, when asked, scrolls both channel lists. Coroutines all run in one main-thread
 * scope that onDestroy cancels.
 */
package com.velvenor.xplus.ui.navigation.controllers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.tv.foundation.lazy.list.TvLazyListState
import com.velvenor.xplus.common.utils.getCurrentDate
import com.velvenor.xplus.common.utils.getDayOfMonthFromTimestamp
import com.velvenor.xplus.common.utils.getOneWeekDatesFromDate
import com.velvenor.xplus.domain.models.AppLastSavedData
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.models.Epg
import com.velvenor.xplus.domain.useCase.AccessUiLastSavedDataUseCase
import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import com.velvenor.xplus.domain.useCase.GetChannelsByCategoryUseCase
import com.velvenor.xplus.ui.uiDto.ChannelUiDto
import com.velvenor.xplus.ui.uiDto.Playable
import com.velvenor.xplus.ui.uiDto.toChannelUidDto
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * accessUiLastSavedDataUseCase is used both ways: called with no argument it reads the saved
 * state, and called with an AppLastSavedData it writes it.
 */
class LiveSectionController(
    private val accessUiLastSavedDataUseCase: AccessUiLastSavedDataUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getChannelsByCategoryUseCase: GetChannelsByCategoryUseCase,


    ) {

    /**
     * Day list indexed by selectedLiveDayId; channel changes select index 3, and
     * changeSelectionDate ignores an index outside the list.
     */
    val date: List<Date> = getOneWeekDatesFromDate(getCurrentDate().time)
    /**
     * The default dispatcher for every launch and async below is the main thread; IO work opts in
     * with launch(Dispatchers.IO) or async(Dispatchers.IO).
     */
    private val controllerScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Read once in init and never reassigned; storeLastAccessedData copies it to build each new
     * saved record, so restore logic sees the start-up values.
     */
    private var lastUiData: AppLastSavedData
    var selectedCategoryId: MutableIntState
    var selectedChannelId: MutableIntState
    /**
     * Set only by setCapturedFocusChannel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: ChannelUiDto
    /**
     * Null until a channel is played; storeLastAccessedData reads it with !!, so it must be set
     * before any save.
     */
    val playableFlow = MutableStateFlow<Playable?>(null)

    var selectedEpgId: MutableIntState
    var selectedLiveDayId: MutableIntState
    var isLiveCategoryListOpened: MutableState<Boolean>
    var isLiveChannelListOpened: MutableState<Boolean>
    var categoryColumnState: TvLazyListState
    var channelsTvColumnState: TvLazyListState
    var channelsColumnState: LazyListState
    /**
     * Position of the playing channel as last passed to playNewChannel; zapping steps it by one
     * from its current value instead of recomputing it from the list, and it is saved as the
     * channel scroll position.
     */
    private var channelFirstVisibleIndex: Int
    var egpColumnState: TvLazyListState
    /**
     * Keyed by day of month, as returned by getDayOfMonthFromTimestamp, to that day's entries for
     * the EPG channel.
     */
    var channelsEpgs: MutableState<Map<Int, List<Epg>>>
    var liveListCurrentFocusItemId:Int


    /**
     * Written only by getCategories, always with the id -2 all-channels entry first.
     */
    val categories: MutableState<List<Category>> = mutableStateOf(emptyList())
    val channels: MutableState<List<ChannelUiDto>> = mutableStateOf(emptyList())
    val epgs: MutableState<List<Epg>> = mutableStateOf(emptyList())
    val epgSelectedChannel: MutableState<ChannelUiDto?> = mutableStateOf(null)

    /**
     * Every state holder is assigned before initialize() launches the coroutines that read them.
     */
    init {

        lastUiData = accessUiLastSavedDataUseCase()
        selectedCategoryId = mutableIntStateOf(lastUiData.lastAccessedCategoryId)
        selectedChannelId = mutableIntStateOf(lastUiData.lastAccessedChannelId)
        // -1 means no EPG entry or day selected yet.
        selectedEpgId = mutableIntStateOf(-1)
        selectedLiveDayId = mutableIntStateOf(-1)
        isLiveCategoryListOpened = mutableStateOf(true)
        isLiveChannelListOpened = mutableStateOf(false)
        categoryColumnState = TvLazyListState(lastUiData.categoryFirstVisibleItem)
        channelsTvColumnState = TvLazyListState(lastUiData.channelFirstVisibleItem)
        channelsColumnState = LazyListState(lastUiData.channelFirstVisibleItem)
        channelFirstVisibleIndex= lastUiData.channelFirstVisibleItem
        egpColumnState = TvLazyListState()
        channelsEpgs = mutableStateOf(mapOf())
        liveListCurrentFocusItemId=lastUiData.lastAccessedCategoryId

        initialize()

    }


    private fun initialize() {
        getCategories()
        restoreLastAccessedData()
    }

    private fun restoreLastAccessedData() {
        controllerScope.launch {
            try {
                // A saved id of -1 means nothing was stored; throwing sends control to the
                // fallback block below.
                if (lastUiData.lastAccessedCategoryId == -1 || lastUiData.lastAccessedChannelId == -1) throw Error(
                    ""
                )
                val channels = getChannelsUiDto(lastUiData.lastAccessedCategoryId).await()
                // Throws on an empty list so the fallback below runs
                channels[0].categoryId
                this@LiveSectionController.channels.value = channels
                // first throws NoSuchElementException if the saved channel is no longer in its
                // category, which also leads to the fallback.
                val channel =channels.first {it.channelId== lastUiData.lastAccessedChannelId}

                val playable = Playable.makePlayableFromChannel(channel)
                playableFlow.value = playable
                epgSelectedChannel.value = channel
                channelsEpgs.value = channel.epgs
                changeSelectionDate(3)
                // Skips the fallback once the saved channel is restored.
                return@launch

            } catch (_: Throwable) {

            }
            try {
                // Reads categories from the use case, not from categories, because getCategories
                // runs in parallel and may not have published yet.
                val cat = getCategoriesUseCase(false)
                val chan = getChannelsUiDto(cat[0].id).await()
                this@LiveSectionController.channels.value=chan
                val channel = chan[0]
                selectedCategoryId.intValue = cat[0].id
                // Stored like any other choice, so the drawer reopens on what plays.
                playNewChannel(channel, 0)
            } catch (_: Throwable) {
            }


        }

    }

    fun getCategories() {
        // Loads on IO and publishes on Main; a failure leaves the current list untouched.
        controllerScope.launch(Dispatchers.IO) {
            try {
                val cats = getCategoriesUseCase(false)
                // Virtual category (id -2) that holds every channel
                val allCh = object : Category {
                    override val id: Int
                        get() = -2
                    override val index: Int
                        get() = -2
                    override val name: String
                        get() = "TODOS CANAIS"
                    override val type: String
                        get() = "all"
                    override var isLocked: Boolean
                        get() = false
                        set(value) {}


                }
                withContext(Dispatchers.Main) {

                    categories.value = listOf(allCh) + cats

                }

            } catch (_: Throwable) {

            }
        }
    }

    /**
     * Same list as getCategories, returned as a Deferred without touching state; a failure yields
     * an empty list, so the first() in refreshChannels throws and takes its fallback.
     */
    private fun getCategoriesDef(): Deferred<List<Category>> {
        val allCh = object : Category {
            override val id: Int
                get() = -2
            override val index: Int
                get() = -2
            override val name: String
                get() = "All"
            override val type: String
                get() = "all"
            override var isLocked: Boolean
                get() = false
                set(value) {}


        }
        return controllerScope.async(Dispatchers.IO) {
            try {
                listOf(allCh) + getCategoriesUseCase(false)
            } catch (e: Throwable) {
                emptyList()
            }
        }
    }


    /**
     * Fire-and-forget: callers such as selectCategoryOfChannel return before channels changes, and
     * a failure keeps the old list.
     */
    fun getChannelsOfCategory(id: Int) {
        if (id == -2) {
            controllerScope.launch {

                try {
                    val channels =
                        getChannelsByCategoryUseCase.getGodCategoryChannels().map { it.toChannelUidDto() }

                    withContext(Dispatchers.Main) {
                        this@LiveSectionController.channels.value = channels
                    }

                } catch (e: Throwable) {

                }

            }


        } else {
            controllerScope.launch {
                try {
                    val channels = getChannelsUiDto(id).await()
                    withContext(Dispatchers.Main) {
                        this@LiveSectionController.channels.value = channels


                    }
                } catch (e: Throwable) {

                }

            }

        }

    }

    /**
     * Maps the domain channels to UI DTOs; any failure surfaces when the caller awaits.
     */
    private fun getChannelsUiDto(categoryId: Int): Deferred<List<ChannelUiDto>> {
        return controllerScope.async() {
            withContext(Dispatchers.Main) {
                categories.value.firstOrNull { it.id == selectedCategoryId.intValue }?.name ?: ""
            }
            getChannels(categoryId).await().map { it.toChannelUidDto() }
        }
    }


    private fun getChannels(id: Int): Deferred<List<ChannelWithEpg>> {
        return controllerScope.async {
            // The virtual id -2 loads the full channel list; any other id is looked up as a real
            // category.
            if (id != -2)
                getChannelsByCategoryUseCase.invoke(id)
            else
                getChannelsByCategoryUseCase.getGodCategoryChannels()
        }

    }

    /**
     * Searches the full channel list, not the open category, so a number works from any category.
     * Example: number 12 found at position 5 sets channels to all channels and selectedCategoryId
     * to -2, then calls playNewChannel(chans[5], 5, true). An unknown number changes nothing.
     */
    fun tryPlayChannelFromNumber(number: Int) {


        controllerScope.launch {
            try {
                val chans =
                    getChannelsByCategoryUseCase.getGodCategoryChannels().map { it.toChannelUidDto() }
                val index = chans.indexOfFirst { it.number == number }
                if (index != -1)
                    withContext(Dispatchers.Main) {
                        channels.value = chans
                        selectedCategoryId.intValue = -2
                        channels.value = chans
                        playNewChannel(chans[index], index, true)
                    }
            } catch (_: Throwable) {

            }
        }
    }


    /**
     * Focus moves to the selected channel even when it is absent from channels; the two list
     * states scroll only when it is found.
     */
    fun scrollToChannel() {

        controllerScope.launch {
            val index = channels.value.indexOfFirst { it.channelId == selectedChannelId.intValue }
            liveListCurrentFocusItemId = selectedChannelId.value
            withContext(Dispatchers.Main) {
                if (index > -1) {
                    channelsColumnState.scrollToItem(index)
                    channelsTvColumnState.scrollToItem(index)
                }
            }
        }
    }


    /**
     * Reloads categories; if the selected one still exists its channels reload, otherwise the
     * first entry of categories is opened and its first channel plays.
     */
    fun refreshChannels() {
        controllerScope.launch {
            try {
                // Throws when the selected category no longer exists
                getCategoriesDef().await().first { it.id == selectedCategoryId.intValue }
                getChannelsOfCategory(selectedCategoryId.intValue)
            } catch (_: Throwable) {
                try {
                    // After getCategories has run this is the -2 all-channels entry; an empty list
                    // throws and nothing changes.
                    val category = categories.value[0]
                    val channels = getChannelsUiDto(category.id).await()
                    // Set after the wait, so a start-up restore running meanwhile cannot leave
                    // another category beside this channel.
                    selectedCategoryId.intValue = category.id
                    this@LiveSectionController.channels.value = channels
                    val ch = channels[0]
                    playNewChannel(ch, 0)
                } catch (e: Throwable) {
                }

            }
        }

    }

    /**
     * Wraps at the end. Example: with 4 channels and index 3 playing, channels.value[4] throws, so
     * index 0 plays and channelFirstVisibleIndex resets to 0. If the selected channel is not in
     * the list, indexOfFirst gives -1 and index 0 plays through the first branch.
     */
    fun playNextChannel() {
        val channelIndex = channels.value.indexOfFirst { it.channelId == selectedChannelId.intValue }
        try {
            val ch = channels.value[channelIndex + 1]
            playNewChannel(ch, ++channelFirstVisibleIndex, true)
        } catch (_: Throwable) {
            try {
                val ch = channels.value[0]
                channelFirstVisibleIndex = 0
                playNewChannel(ch, 0, true)
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Scrolls only the LazyListState list; an out-of-range index is caught.
     */
    fun scrollToIndex() {
        controllerScope.launch {
            withContext(Dispatchers.Main) {
                try {
                    channelsColumnState.scrollToItem(channelFirstVisibleIndex)
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * At index 0, channels.value[-1] throws and the last channel plays; a channel missing from the
     * list (index -1, so -2) wraps the same way. An empty list leaves playback unchanged.
     */
    fun playPrevChannel() {
        val channelIndex = channels.value.indexOfFirst { it.channelId == selectedChannelId.intValue }
        try {
            val ch = channels.value[channelIndex - 1]
            playNewChannel(ch, --channelFirstVisibleIndex, true)
        } catch (_: Throwable) {
            try {
                val ch = channels.value[channels.value.lastIndex]

                channelFirstVisibleIndex = channels.value.lastIndex
                playNewChannel(ch, channelFirstVisibleIndex, true)
            } catch (_: Throwable) {
            }
        }
    }


    fun selectCategoryOfChannel() {
        // Reads the saved data again rather than lastUiData, so it reflects the latest save by
        // playNewChannel.
        val data = accessUiLastSavedDataUseCase()
        selectedChannelId.intValue = data.lastAccessedChannelId
        selectedCategoryId.intValue = data.lastAccessedCategoryId
        getChannelsOfCategory(selectedCategoryId.intValue)

    }



    /**
     * playableFlow is set before storeLastAccessedData, which reads the channel id and url from
     * it. Callers that switch category set selectedCategoryId first, so the saved category and
     * channel match. With fromBackGround, both lists scroll to channelIndex, each in its own try
     * so one failure does not skip the other.
     */
    fun playNewChannel(channel: ChannelUiDto, channelIndex: Int,fromBackGround:Boolean=false) {
        playableFlow.value = Playable.makePlayableFromChannel(channel)
        selectedChannelId.intValue = channel.channelId
        liveListCurrentFocusItemId=channel.channelId
        epgSelectedChannel.value = channel
        channelsEpgs.value = channel.epgs
        channelFirstVisibleIndex = channelIndex
        storeLastAccessedData(channel)
        changeSelectionDate(3)
        if (fromBackGround){
            controllerScope.launch {
                try {
                    channelsTvColumnState.scrollToItem(channelIndex)
                }catch(_:Throwable){

                }
                try {
                    channelsColumnState.scrollToItem(channelIndex)
                }catch(_:Throwable){

                }
            }
        }

    }


    private fun storeLastAccessedData(channel: ChannelUiDto) {
        // The arguments fill AppLastSavedData's copy parameters by position, so they depend on
        // that class's property order.
        accessUiLastSavedDataUseCase(
            lastUiData.copy(
                selectedCategoryId.intValue,
                playableFlow.value!!.channelId,
                categoryColumnState.firstVisibleItemIndex,
                channelFirstVisibleIndex,
                playableFlow.value!!.url
            )
        )
    }


    /**
     * Example: if date[3] falls on the 14th, epgs becomes channelsEpgs[14], or empty when that day
     * has no entries. An out-of-range id still sets selectedLiveDayId but leaves epgs as it was.
     */
    fun changeSelectionDate(id: Int) {
        selectedLiveDayId.intValue = id
        try {
            val day = date[id]
            epgs.value = (channelsEpgs.value[getDayOfMonthFromTimestamp(day.time)] ?: emptyList())
        } catch (_: Throwable) {

        }
    }

    /**
     * Shows another channel's EPG without playing it; epgs is cleared first, so nothing stale
     * shows if the day lookup fails.
     */
    fun changeChannelsEpg(channel: ChannelUiDto) {
        epgSelectedChannel.value = channel
        channelsEpgs.value = channel.epgs
        epgs.value = emptyList()
        changeSelectionDate(3)

    }


    fun playLastChannel() {
        // If the selected channel is not in channels, index is -1 and the list access throws to
        // the caller.
        val index = channels.value.indexOfFirst { it.channelId == selectedChannelId.intValue }
        playNewChannel(channels.value[index], index)

    }

    /** The id (channel, category or EPG) whose card takes focus when the live lists reopen. */
    @JvmName("changeLiveListCurrentFocusItemId") // the property's setter holds the JVM name setLive...
    fun setLiveListCurrentFocusItemId(index: Int) {
        liveListCurrentFocusItemId = index
    }

    /**
     * Only moves the focus id; playback and selection stay as they are.
     */
    fun updateChannelSetting(channelId: Int) = setLiveListCurrentFocusItemId(channelId)

    /** Opens the category list with its selected category as focus item; true only when this call opened it. */
    fun updateLiveListCurrentFocusItemId(): Boolean {
        if (isLiveCategoryListOpened.value) return false
        isLiveCategoryListOpened.value = true
        liveListCurrentFocusItemId = selectedCategoryId.intValue
        return true
    }

    /** Keeps the focused channel; on the selected channel the category list closes so the EPG list shows. */
    fun setCapturedFocusChannel(channel: ChannelUiDto) {
        this.channel = channel
        if (selectedChannelId.intValue == channel.channelId) isLiveCategoryListOpened.value = false
    }

    fun onDestroy() {
        // Cancels pending loads, scrolls and restores; the scope cannot be restarted, so launches
        // after this never run.
        controllerScope.cancel()
    }

}
