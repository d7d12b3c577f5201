/*
 * Declares the Room database over the channels, categories and EPG tables, with a single DAO as
 * the way in.
 */
package com.velvenor.xplus.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velvenor.xplus.data.local.localDto.CategoryLocalDto
import com.velvenor.xplus.data.local.localDto.ChannelLocalDto
import com.velvenor.xplus.data.local.localDto.EpgLocalDto
import com.velvenor.xplus.data.local.newDao.AppDao

/**
 * The schema version is DATA_BASE_VERSION below; raise it when the schema changes.
 */
@Database(
    entities = [ChannelLocalDto::class, CategoryLocalDto::class, EpgLocalDto::class],

    version = DATA_BASE_VERSION
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates this accessor's body, and callers reach all three tables only through the
     * returned AppDao.
     */
    abstract fun appDao(): AppDao
}

private const val DATABASE_NAME = "velveNor"
private const val DATA_BASE_VERSION = 15
