package com.velvenor.xplus.di

import android.content.Context
import androidx.room.Room
import com.velvenor.xplus.data.local.AppDatabase
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The application context under the name "ApplicationContext", the Room database and its DAO, and
 * the legacy preferences. PrefHelper and PrefManager come from the generated defaultModule.
 */
val appModule = module {
    single<Context>(named("ApplicationContext")) { androidContext() }
    single {
        // The name is AppDatabase.kt's DATABASE_NAME; a schema version change drops the old tables.
        Room.databaseBuilder(get<Context>(named("ApplicationContext")), AppDatabase::class.java, "velveNor")
            .fallbackToDestructiveMigration(true)
            .build()
    }
    single { get<AppDatabase>().appDao() }
    single { LegacyPrefHelper(get<Context>(named("ApplicationContext"))) }
}
