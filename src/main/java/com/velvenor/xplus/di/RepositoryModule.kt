/*
 * Koin module that binds Repository to a single RepositoryImplServices, built from the DAO, both
 * preference helpers and the context registered as "ApplicationContext". It also creates one
 * PingManager from the legacy preferences and the Retrofit service.
 */
package com.velvenor.xplus.di

import android.content.Context
import com.velvenor.xplus.data.local.newDao.AppDao
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.local.preferences.PrefManager
import com.velvenor.xplus.data.remote.remoteDtos.PingManager
import com.velvenor.xplus.data.remote.retrofit.RetrofitApiService
import com.velvenor.xplus.data.repo.RepositoryImplServices
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val repositoryModule = module {
    single<Repository> {
        RepositoryImplServices(
            get<AppDao>(), get<LegacyPrefHelper>(), get<PrefManager>(), get<Context>(named("ApplicationContext"))
        )
    }
    // createdAtStart builds PingManager as soon as Koin starts rather than on first injection.
    single(createdAtStart = true) { PingManager(get<LegacyPrefHelper>(), get<RetrofitApiService>()) }
}
