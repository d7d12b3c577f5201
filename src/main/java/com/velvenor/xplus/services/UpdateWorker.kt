package com.velvenor.xplus.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.velvilia.app.R
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Expedited work runs as a foreground service before Android 12, so WorkManager calls this
     * there and shows the notification (a foreground notification needs a non-zero id).
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        ForegroundInfo(2, createNotification())

    override suspend fun doWork(): Result {
        val updateAllAppDataUseCase: UpdateAllAppDataUseCase by inject()

        withContext(Dispatchers.IO) {
            updateAllAppDataUseCase()
        }
        // Success is returned only if the use case completes. An exception thrown by it makes
        // WorkManager record this run as failed.
        return Result.success()
    }

    private fun createNotification(): Notification {
        // Android 8.0+ needs the channel created before posting to it. Below that, the empty id is
        // never read.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotificationChannel()
            NOTIFICATION_CHANNEL_ID
        } else ""

        val builder = Notification.Builder(appContext).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                setChannelId(channelId)
            }
        }

        return builder
            .setSmallIcon(R.drawable.ic_xplus_card_icon)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Suppress("DEPRECATION")
    private fun buildNotificationChannel() {
        // The id doubles as the channel's visible name. Minimum importance keeps the notification
        // silent and out of the status bar.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_ID,
            NotificationManager.IMPORTANCE_MIN
        )

        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "X Gold"

        /**
         * If the expedited quota is used up, the work still runs as ordinary, non-expedited work
         * instead of being dropped. Built anew for each call: WorkManager ignores a request id it
         * already holds.
         */
        private val request get() = OneTimeWorkRequest.Builder(UpdateWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()

        fun sendRequest(context: Context) {
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
