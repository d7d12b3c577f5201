/*
 * Runs a full app-data update as a WorkManager job. sendRequest enqueues a one-time expedited
 * request for this worker, and doWork resolves UpdateAllAppDataUseCase through Koin, runs it on
 * the IO dispatcher and then reports success. When WorkManager needs the work to run in the
 * foreground, getForegroundInfo registers a minimum-importance channel and builds the notification
 * shown for it.
 */
package com.velvenor.xplus.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.velvilia.app.R
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateChannelsBlockedStateUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocalWorkManager(private val appContext: Context, workerParams: WorkerParameters):
    CoroutineWorker(appContext, workerParams), KoinComponent {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Called when the work must run in the foreground; the channel is created before the
        // notification is built. A foreground notification needs a non-zero id.
        return ForegroundInfo(4,createNotification())
    }


    override suspend fun doWork(): Result {
        val updateAllAppDataUseCase : UpdateAllAppDataUseCase by inject()
        withContext(Dispatchers.IO){
            updateAllAppDataUseCase.invoke()
        }
        return Result.success()
    }


    val updateChannelsBlockedStateUseCase : UpdateChannelsBlockedStateUseCase by inject()






    private fun createNotification(): Notification{

        buildNotificationChannel()

        return Notification.Builder(appContext)
            .setChannelId("X Gold")
            .setSmallIcon(R.drawable.ic_xplus_card_icon).build()
    }

    private fun buildNotificationChannel(){
        val channelId = "X Gold"
        val channel =
            NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_MIN)

        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }


    companion object{
        /**
         * Every request is built from this one shared builder. sendRequest replaces its input data
         * each time before building. When the expedited quota is used up, the work falls back to
         * running as ordinary work.
         */
        private val requestBuilder =  OneTimeWorkRequestBuilder<LocalWorkManager>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)


        /**
         * The string is stored under the key data in the request's input Data. Data limits its
         * serialized size, so a very long ids string makes build() throw.
         */
        fun sendRequest(context: Context,idsString: String){
            val data = Data.Builder()

                .putString("data",idsString)
                .build()

            WorkManager.getInstance(context).enqueue(requestBuilder.setInputData(data).build())

        }
    }


}
