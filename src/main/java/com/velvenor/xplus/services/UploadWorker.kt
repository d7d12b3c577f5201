/*
 * Runs three upload use cases in the background through WorkManager. sendRequest enqueues a
 * one-time expedited request, which falls back to ordinary work once the expedited quota is used
 * up. WorkManager then calls doWork, which takes the use cases from Koin and runs them side by
 * side on the IO dispatcher. Where expedited work runs as a foreground service, getForegroundInfo
 * supplies a minimal notification from createNotification, which creates its channel first.
 */
package com.velvenor.xplus.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.velvilia.app.R
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.UploadFavoritesUseCase
import com.velvenor.xplus.domain.useCase.UploadLockedCategoriesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {
    companion object {
        fun sendRequest(context: Context) {
            val request =
                OneTimeWorkRequest.Builder(UploadWorker::class.java).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()

            // Each call enqueues a separate request, so calling twice runs the uploads twice.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    /**
     * WorkManager calls this on older Android versions, where expedited work runs as a foreground
     * service and needs a notification, with a non-zero id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(3, createNotification())
    }

    override suspend fun doWork(): Result {

        val syncFavorites: UploadFavoritesUseCase by inject()
        val syncLocks: UploadLockedCategoriesUseCase by inject()
        val syncErrors:  AccessErrorsUseCase by inject()
        Log.d("UploadWorker", "worker")
        // withContext returns only after all three child coroutines finish, so doWork waits for
        // every upload.
        withContext(Dispatchers.IO) {
            // Each upload runs on its own; a failure in one is ignored
            launch { runCatching {syncFavorites() } }
            launch { runCatching { syncLocks() } }
            launch { runCatching { syncErrors() } }

        }
        // Reached once all uploads have ended, whatever their outcome.
        return Result.success()
    }




    private fun createNotification(): Notification {
        // Notification channels exist only from API 26; creating one with an existing id adds no
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotificationChannel()
        }

        var builder: Notification.Builder = Notification.Builder(appContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id created in buildNotificationChannel.
            builder = builder.setChannelId("X Gold")
        }

        return builder.setSmallIcon(R.drawable.ic_xplus_card_icon).build()
    }




    private fun buildNotificationChannel() {
        val channel = NotificationChannel(
            "X Gold", "X Gold",
            NotificationManager.IMPORTANCE_MIN
        )
        val notificationManager = appContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
