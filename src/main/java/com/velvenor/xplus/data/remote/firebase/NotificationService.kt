/*
 * Receives Firebase Cloud Messaging callbacks. Incoming message data is only logged before being
 * passed to the base class. Each new registration token is handed to AccessFirebaseTokenUseCase,
 * injected through Koin because the service is created by the platform, not by Koin.
 */
package com.velvenor.xplus.data.remote.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvenor.xplus.domain.useCase.AccessFirebaseTokenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationService : FirebaseMessagingService() , KoinComponent {
    private val tokenUseCase: AccessFirebaseTokenUseCase by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("NotificationService", message.data.toString())
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Runs after the base call, passing every refreshed token to the use case.
        tokenUseCase(token)
    }
}
