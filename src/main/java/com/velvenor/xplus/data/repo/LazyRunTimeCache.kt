package com.velvenor.xplus.data.repo

import com.velvenor.xplus.common.utils.getDayOfMonthFromTimestamp
import com.velvenor.xplus.data.local.localDto.EpgLocalDto
import com.velvenor.xplus.data.local.newDao.AppDao
import com.velvenor.xplus.data.mapper.toEpg
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.models.Epg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * = To map Channels and EPG to categories lazily, just fetch from the local db and keep it in memory
 * we just need to keep track of lockedCategories (id)
 * escaped locked channel (id), and favorite channel (id)
 * Note: cache will be initialized asynchronous to fetch LocalDb
 * As it might take some to process if there is somany epg and channels
 * So, we make user not wait for it */
class LazyRunTimeCache(
    private val dao: AppDao
) {

    @Volatile
    private var categories: List<Category>? = null

    @Volatile
    private var categoryIdToChannelMap: Map<Int, List<ChannelWithEpg>>? =
        null

    private val job = Job() + Dispatchers.IO
    private val scope = CoroutineScope(job)

    @Volatile
    private var lockedCategoriesIds = hashSetOf<Int>()

    //channel id -> (category id, index inside that category's channel list)
    private val channelIdMap = hashMapOf<Int, Pair<Int, Int>>()
    private val buildLock = Mutex()
    val lockedChannelsID = MutableStateFlow<Set<Int>>(emptySet())

    //to x plus favorite channels ids
    private val favoriteChannelsId =
        MutableStateFlow<MutableSet<Int>>(mutableSetOf())


    fun initialize() {
        scope.launch {
            getAllChannels()
        }
    }

    //used to await the function
    suspend fun initializeSuspended() {
        getAllChannels()
    }


    fun clearAll() {
        categories = null
        lockedCategoriesIds.clear()
        categoryIdToChannelMap = null
        channelIdMap.clear()
        favoriteChannelsId.value = mutableSetOf()
    }

    suspend fun getGodCategoryChannels(): List<ChannelWithEpg> {
        val unlockedCategories =
            mutableListOf<ChannelWithEpg>()
        // Needs categories loaded; channels of locked categories are left out and the rest are
        // sorted by title.
        for (category in categories!!) {
            if (!category.isLocked) {
                unlockedCategories.addAll(getChannelsOfCategory(category.id))
            }
        }
        //sort it
        return unlockedCategories.sortedBy { it.streamTitle }
    }

    /**
     * Throws if the cache is not built or no channel has this number.
     */
    fun searchChannel(channelNumber: Int): ChannelWithEpg {
        return categoryIdToChannelMap!!.values.flatten()
            .first { it.number == channelNumber }
    }

    suspend fun getCategories(withLocked: Boolean): List<Category> {
        if (categories == null) {
            categories = dao.getCategories(true).also {
                it.forEach { category ->
                    if (category.isLocked)
                        lockedCategoriesIds.add(category.id)
                }
            }
        }
        return if (withLocked) {
            categories!!
        } else {
            categories!!.filter { !lockedCategoriesIds.contains(it.id) }
        }
    }

    fun getChannelById(id: Int): ChannelWithEpg {
        val locations = channelIdMap[id]!!
        return categoryIdToChannelMap!![locations.first]!![locations.second]
    }

    suspend fun changeCategoryState(id: Int, isLockIntent: Boolean) {
        // The id must exist in categories; otherwise index -1 throws.
        val justNeededIndexOfCategory =
            categories!!.indexOfFirst { it.id == id }
        categories!![justNeededIndexOfCategory].isLocked = isLockIntent
        if (isLockIntent) lockedCategoriesIds.add(id)
        else lockedCategoriesIds.remove(id)
        dao.updateCategoryLockState(id, isLockIntent)
    }

    suspend fun getChannelsOfCategory(categoryId: Int): List<ChannelWithEpg> {
        getAllChannels()
        // An unknown category id yields an empty list instead of an exception.
        return try {
            categoryIdToChannelMap!![categoryId]!!
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Loads once; later calls return at once because the map is set only after a full build, so a
     * finished build is never redone. Builds run one at a time: a caller that comes during a build
     * waits for it and then finds the map.
     */
    private suspend fun getAllChannels() = buildLock.withLock {
        //already initilized return
        if (categoryIdToChannelMap != null) return@withLock
        //fetch who is needed
        getCategories(true)
        // Channels and EPG are read in parallel on the IO scope, while the category index is built
        // on Default.
        val channels =
            scope.async { dao.getAllChannels() }
        val epgsMappedToChannels = scope.async { getEpgsMappedToChannels() }
        val categoriesMap = withContext(Dispatchers.Default) {
            categories!!.groupBy { it.id }
                .mapValues { entry: Map.Entry<Int, List<Category>> -> entry.value[0] }
        }
        val channelWithEpg = mergeChannelsToEpgMap(
            channels.await(),
            epgsMappedToChannels.await(),
            categoriesMap
        )

        val channelsByCategory = channelWithEpg.groupBy { it.categoryId }

        // Records each channel's (category id, position) so lookups by channel id avoid a scan.
        // Positions stay valid only while categoryIdToChannelMap is not replaced; the map is
        // published only after they are all recorded.
        channelsByCategory.forEach { (key, value) ->
            value.forEachIndexed { index, channelWithEpg ->
                channelIdMap[channelWithEpg.channelId] = key to index
            }
        }
        categoryIdToChannelMap = channelsByCategory
    }

    /**
     * Result is channel id -> day of month -> programmes. For example, two programmes of channel 7
     * starting on the 3rd give {7: {3: [a, b]}}.
     */
    private suspend fun getEpgsMappedToChannels(): Map<Int, Map<Int, List<Epg>>> {
        return getAllEpgs()
            .map { it.toEpg() }
            .groupBy { it.channelId }
            .mapValues { entry -> entry.value.groupBy { getDayOfMonthFromTimestamp(it.start) } }
    }

    private fun mergeChannelsToEpgMap(
        channels: List<Channel>,
        epgMap: Map<Int, Map<Int, List<Epg>>>,
        categoriesMap: Map<Int, Category>
    ): List<ChannelWithEpg> {
        return channels.map { channel ->
            val categoryName = categoriesMap[channel.categoryId]?.name ?: ""
            val epgs = epgMap[channel.channelId] ?: emptyMap()
            channel.toChannelWithEpg(
                categoryName,
                epgs
            ) { channelId, isFavorite -> scope.launch { changeChannelFavoriteState(channelId, isFavorite) } }
        }.also { all -> favoriteChannelsId.value = all.filter { it.isFavorite }.mapTo(mutableSetOf()) { it.channelId } }
    }

    private suspend fun getAllEpgs(): List<EpgLocalDto> {
        return dao.getAllEpg()
    }

    fun getFavoriteChannels(): List<ChannelWithEpg> {
        return favoriteChannelsId.value
            .map {
                // Every favourite id must be indexed by getAllChannels, or this lookup throws.
                val locations = channelIdMap[it]!!
                categoryIdToChannelMap!![locations.first]!![locations.second]
            }
            .filter { !lockedCategoriesIds.contains(it.categoryId) }
    }

    fun changeChannelFavoriteState(
        channelId: Int,
        state: Boolean
    ) {
        // The cached object is updated at once and the database write runs in the background. If
        // the channel is not cached, only the id set and the database change.
        val locations = channelIdMap[channelId]
        val channelObject = if (locations != null) {
            val channelPos = locations.second
            categoryIdToChannelMap?.get(locations.first)?.get(channelPos)
        } else null
        channelObject?.isFavorite = state
        scope.launch {
            dao.updateChannelFavoriteState(channelId, state)
        }
        if (state) favoriteChannelsId.value.add(channelId)
        else favoriteChannelsId.value.remove(channelId)
    }
}
