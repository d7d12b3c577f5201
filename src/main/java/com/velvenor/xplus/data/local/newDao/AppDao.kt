/*
 * Room data-access interface for the categories, channels and epgs tables. It reads categories
 * filtered by lock state, channels by category, favorite flag or name, and programme entries by
 * channel. It also toggles the lock and favorite flags, and bulk-inserts or clears each table.
 */
package com.velvenor.xplus.data.local.newDao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvenor.xplus.data.local.localDto.CategoryLocalDto
import com.velvenor.xplus.data.local.localDto.ChannelLocalDto
import com.velvenor.xplus.data.local.localDto.EpgLocalDto

@Dao
interface AppDao {

    /**
     * This is not a suspend function, so Room rejects it on the main thread unless the database
     * allows main-thread queries.
     */
    @Query("SELECT * FROM categories")
    fun getAllCategories(): List<CategoryLocalDto>

    @Query("SELECT * FROM categories WHERE isCategoryLocked=0")
    suspend fun getCategory(): List<CategoryLocalDto>

    @Query("UPDATE categories SET isCategoryLocked =:state WHERE id =:id ")
    suspend fun updateCategoryLockState(id:Int ,state :Boolean)

    /**
     * With hasLocked true, every category matches whether locked or not. With false, only unlocked
     * ones match, giving the same result as getCategory.
     */
    @Query("SELECT * FROM categories WHERE ( isCategoryLocked =:hasLocked OR isCategoryLocked =0)")
    suspend fun getCategories(hasLocked:Boolean): List<CategoryLocalDto>


    @Query("SELECT id FROM channels WHERE isChannelFav = 1")
    suspend fun getFavoriteChannelsIds(): List<Int>


    @Query("SELECT id FROM categories WHERE isCategoryLocked = 1")
    suspend fun getLockedCategoriesIds(): List<Int>


    @Query("SELECT * FROM channels")
    suspend fun getAllChannels(): List<ChannelLocalDto>

    @Query("SELECT * FROM channels  WHERE funcCategoryId=:id")
    suspend fun getChannelsOfCategory(id: Int): List<ChannelLocalDto>

    /**
     * Rows for all requested channels come back in one list sorted only by start time, so entries
     * of different channels interleave. An empty id list yields no rows.
     */
    @Query("SELECT * FROM epgs WHERE channelId IN (:channelIds) ORDER BY startTimestamp")
    suspend fun getChannelsEpg(channelIds: List<Int>): List<EpgLocalDto>

    @Query("SELECT * FROM channels WHERE isChannelFav=1")
    suspend fun getFavoriteChannels(): List<ChannelLocalDto>

    /**
     * Matches any name containing searchText anywhere, since SQLite LIKE ignores ASCII case:
     * "news" finds "World News HD". Channels in category -1 are left out.
     */
    @Query("SELECT * FROM channels WHERE ((name LIKE '%'|| :searchText||'%') AND  funcCategoryId !='-1')")
    suspend fun getChannelsSearch(searchText:String): List<ChannelLocalDto>

    @Query("UPDATE channels SET isChannelFav =:state WHERE id =:id ")
    suspend fun updateChannelFavoriteState(id:Int ,state :Boolean)

    /**
     * ABORT makes a duplicate primary key throw and roll back the whole insert, so the table has
     * to be cleared before reloading.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertChannels(channels: Array<ChannelLocalDto>)

    @Query("DELETE FROM channels")
    suspend fun clearChannels()

    @Query("DELETE FROM categories")
    suspend fun clearCategories()

    @Query("DELETE FROM epgs")
    suspend fun clearEpg()



    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertCategories(categories: List<CategoryLocalDto>)

    @Query("SELECT * FROM channels WHERE id =:id ")
    suspend fun getChannelByID(id: Int): ChannelLocalDto



    @Query("SELECT * FROM epgs WHERE channelId =:channelId ORDER BY startTimestamp")
    suspend fun getChannelEpg(channelId: Int): List<EpgLocalDto>

    /**
     * No conflict strategy is given, so Room's default ABORT applies here as well.
     */
    @Insert
    suspend fun insertEpg(epgItems: List<EpgLocalDto>)

    @Query("SELECT * FROM epgs")
    suspend fun getAllEpg():List<EpgLocalDto>

}
