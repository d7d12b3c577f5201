package com.velvenor.xplus.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velvenor.xplus.data.local.localDto.CategoryLocalDto
import com.velvenor.xplus.data.local.localDto.ChannelLocalDto
import com.velvenor.xplus.data.local.localDto.EpgLocalDto
import com.velvenor.xplus.data.local.newDao.AppDao

/**
 * Version 15 is repeated in DATA_BASE_VERSION below; change both together when the schema changes.
 */
@Database(
    entities = [ChannelLocalDto::class, CategoryLocalDto::class, EpgLocalDto::class],

    version = 15
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
}

private const val DATABASE_NAME = "velveNor"
private const val DATA_BASE_VERSION = 15
