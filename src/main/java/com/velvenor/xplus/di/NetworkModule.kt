package com.velvenor.xplus.di

import android.content.Context
import com.velvenor.xplus.common.utils.Constants
import com.velvenor.xplus.data.local.preferences.DeviceInfoHelper
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.remote.retrofit.DohClient
import com.velvenor.xplus.data.remote.retrofit.RetrofitApiService
import com.velvenor.xplus.data.remote.retrofit.RetrofitWrapper
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * RetrofitWrapper is a factory taking (baseUrl, mac, uid), so each caller gets a client for its
 * own parameters; the RetrofitApiService single is built from one for the stored base URL.
 */
val networkModule = module {
    single { DohClient(get<Context>(named("ApplicationContext"))) }
    factory { (baseUrl: String, mac: String, uid: String) ->
        RetrofitWrapper(get<Context>(named("ApplicationContext")), baseUrl, mac, uid)
    }
    single<RetrofitApiService> {
        val context = get<Context>(named("ApplicationContext"))
        get<RetrofitWrapper> {
            parametersOf(get<LegacyPrefHelper>().baseUrl, Constants.MAC_ADDRESS, DeviceInfoHelper(context).getDeviceId2())
        }.instance
    }
}
