/*
 * Runs a full EPG update once as a started service. Creating the service launches
 * UpdateAllEpgUseCase on an IO coroutine scope, and the service stops itself when that call
 * returns. The start action posts a minimum-importance notification and moves the service to the
 * foreground, while any other action stops it at once. The scope is tied to a SupervisorJob that
 * onDestroy cancels, so an update still running is cancelled when the service is destroyed.
 */
package com.velvenor.xplus.services

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velvilia.app.R
import com.velvenor.xplus.domain.useCase.UpdateAllEpgUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgForegroundService : Service() ,KoinComponent{

    val updateAllEpgUseCase: UpdateAllEpgUseCase by inject()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The update starts in onCreate, so it runs once per service instance, not once per start
        // command; further launch calls made while it runs only re-enter onStartCommand.
        scope.launch {
            updateAllEpgUseCase.invoke()
            Log.d("EpgForegroundService","ended")
            stop()

        }

    }

    private fun start(){
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("running-channel", NotificationManagerCompat.IMPORTANCE_MIN).setName("running-channel").build())
        val notification = NotificationCompat.Builder(this,"running-channel")
            .setContentTitle("download")
            .setSmallIcon(R.drawable.ic_xplus_new)
            .build()
        startForeground(1,notification)
    }
    private fun stop(){
        stopSelf()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when(intent?.action){
            "start" -> start()
            else -> stop()
        }
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }


    companion object{
        fun launch(context: Context){
            val intent = Intent(context,EpgForegroundService::class.java)
            intent.action = "start"
            context.startService(intent)
        }

    }
}
