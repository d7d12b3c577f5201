/*
 * Handles push-message broadcasts. onReceive drops intents not addressed to this app's package,
 * getNotificationType maps the notification title to a NotificationType, and the when block acts
 * on it. Update and Pause read a "data" extra: Update turns it into stored AppUpdateData flags,
 * and Pause passes it to LocalWorkManager. The other types log out or refetch the remote config.
 */
package com.velvenor.xplus.reciver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.velvenor.xplus.data.remote.remoteDtos.PingManager
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.services.LocalWorkManager
import com.velvenor.xplus.services.UpdateWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseMessagingReceiver : BroadcastReceiver(), KoinComponent {


    companion object {
        const val updateNotificationName = "Update"
        const val pauseChannelNotificationName = "Pause"
        const val logoutNotificationName = "updateforce"
        const val updateRemoteConfig = "updateConfig"

    }

    /**
     * Each dependency is resolved lazily from Koin on first access, so nothing is looked up until
     * a message needs it.
     */
    val accessAppUpdateStateUseCase: AccessAppUpdateStateUseCase by inject()
    private val loginActiveCodeUseCase: LoginActiveCodeUseCase by inject()
    private val repo: Repository by inject()
    private val pingManager: PingManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("FcmReceiver","recived a notifi")
        // A null target package becomes the string "null" here, so intents without an explicit
        // package never match and are dropped.
        if (intent.`package`.toString() == context.packageName) {
            val notificationType = getNotificationType(intent, context)
            Log.d("FcmReceiver","with my package type: $intent ")
            when (notificationType) {
                //update app data [apis]
                NotificationType.Update -> {
                    val isActivityRunning=isActivityRunning(context)
                    Log.d("FcmReceiver","activity state $isActivityRunning")
                    // The "data" extra is required, as it is for Pause: a missing bundle or key
                    // throws from the !! inside onReceive.
                    val dataNeedUpdate = intent.extras!!.getString("data")!!
                    setDataThatNeedUpdate(dataNeedUpdate)
                    // When the app already has a task, the flags are only stored, and UpdateWorker
                    // is not started.
                    if (!isActivityRunning) {
                        UpdateWorker.sendRequest(context)
                    }
                }

                NotificationType.Pause -> {
                    val channelId = intent.extras!!.getString("data")!!
                    LocalWorkManager.sendRequest(context, channelId)
                }

                NotificationType.Logout -> {
                    loginActiveCodeUseCase.logout()
                }

                // A missing or unrecognised title still fetches remote config, as UpdateConfig
                // does, but without repo.initConfigs().
                NotificationType.Unknown -> {
                    pingManager.fetchRemoteConfig()
                }

                NotificationType.UpdateConfig -> {
                    pingManager.fetchRemoteConfig()
                    repo.initConfigs()
                }
            }
        }
    }

    private fun isActivityRunning(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // The app counts as running whenever it has at least one task; no check is made that an
        // activity is in the foreground.
        val recentTasks = activityManager.appTasks!!
        return recentTasks.isNotEmpty()
    }



    enum class NotificationType {
        Update, Pause, Logout, UpdateConfig, Unknown
    }

    /**
     * Titles are matched by exact, case-sensitive equality with the companion constants; the
     * Logout type comes from the title "updateforce".
     */
    private fun getNotificationType(intent: Intent, context: Context): NotificationType {
        // A missing extras bundle or title (a data-only message) falls through to Unknown.
        return when (intent.extras?.getString("gcm.notification.title")) {
            updateNotificationName -> {
                NotificationType.Update
            }

            updateRemoteConfig -> {
                NotificationType.UpdateConfig
            }

            pauseChannelNotificationName -> {
                NotificationType.Pause
            }

            logoutNotificationName -> {
                NotificationType.Logout
            }

            else -> NotificationType.Unknown
        }
    }

    private fun setDataThatNeedUpdate(data: String) {
        // Splitting on "," without trimming keeps " epg" (leading space) as its own entry, and the
        // set collapses duplicates.
        val listOfdata = data.split(",").toHashSet()
        // Each flag is true only when its key is absent. For "categories,epg", category is false,
        // channel true, EPG false and isAllEpgDownloaded false.
        val isNeedUpdateCategory = !listOfdata.contains("categories")
        val isNeedUpdateChannel = !listOfdata.contains("channels")
        // False when "epg" (or its misspelling "ebg") is present. The all-EPG flag follows it.
        val isNeedUpdateEpg =
            !(listOfdata.contains("ebg") || listOfdata.contains("epg"))//need update epg
        // isRefreshNeeded is always false in the model built here.
        val model = AppUpdateData(
            isNeedUpdateCategory,
            isNeedUpdateChannel,
            isNeedUpdateEpg,
            isRefreshNeeded = false,
            isAllEpgDownloaded = isNeedUpdateEpg
        )

        accessAppUpdateStateUseCase.invoke(model)
    }

}
