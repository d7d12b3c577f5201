/*
 * Runs process-wide setup when the app starts and supplies Coil's shared image loader. onCreate
 * initializes Firebase, starts Koin with the generated default module plus five listed modules,
 * and creates a notification channel on newer Android versions. newImageLoader configures
 * decoding, caching and logging for every image request that uses the app's loader.
 */
package com.velvenor.xplus

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.DebugLogger
import com.google.firebase.FirebaseApp
import com.velvenor.xplus.di.appModule
import com.velvenor.xplus.di.networkModule
import com.velvenor.xplus.di.repositoryModule
import com.velvenor.xplus.di.usecaseModule
import com.velvenor.xplus.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.ksp.generated.defaultModule

class XPlusApplication : Application(), ImageLoaderFactory {
    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate() {
        super.onCreate()
        // Firebase is set up before Koin so that components created through injection find an
        // initialized app.
        FirebaseApp.initializeApp(this@XPlusApplication)
        startKoin {
            androidContext(this@XPlusApplication)
            defaultModule()
            modules(appModule, networkModule, repositoryModule,usecaseModule, viewModelModule)
        }
        // Notification channels exist only from API 26, so older devices skip this; notifications
        // posted later must use the "running-channel" id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "running-channel",
                "download",
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

    }

    override fun newImageLoader(): ImageLoader {
        // respectCacheHeaders(false) keeps disk-cached images regardless of HTTP cache headers,
        // and DebugLogger logs each request.
        return ImageLoader.Builder(this)
            .allowHardware(true)
            .components {
                // The platform ImageDecoder, which also handles animated images, exists from API
                // 28; older devices fall back to GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .memoryCache {
                // A fraction of available memory, so with 256 MB available the cache holds about
                // 256 KB.
                MemoryCache.Builder(this)
                    .maxSizePercent(0.001)
                    .build()
            }
            .diskCache {
                // The size works out to 1,073,741,824 bytes (1 GiB), which still fits in an Int.
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizeBytes(1024 * 1024 * 1024)
                    .build()
            }
            .logger(DebugLogger())
            .respectCacheHeaders(false)
            .build()
    }

}
