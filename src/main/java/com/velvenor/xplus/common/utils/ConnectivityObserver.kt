/*
 * Turns the system's default-network callbacks into a Flow of Status values. Collecting observer()
 * sends the current state, then registers a callback whose methods each send one Status, and
 * stopping collection unregisters it. distinctUntilChanged drops a value equal to the one before,
 * so a collector sees only changes.
 */
package com.velvenor.xplus.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

interface ConnectivityObserver {
    fun observer(): Flow<Status>

    enum class Status { Available, Unavailable, Losing, Lost }
}

class NetworkObserver(context: Context) : ConnectivityObserver {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Each call builds a new cold flow, so every collector registers its own callback and gets its
     * own starting state.
     */
    override fun observer(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend inside the system callback; it drops the value only
                // when the channel is closed or its buffer is full.
                trySend(ConnectivityObserver.Status.Available)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                trySend(ConnectivityObserver.Status.Losing)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.Lost)
            }

            override fun onUnavailable() {
                trySend(ConnectivityObserver.Status.Unavailable)
            }
        }
        // The state at the start comes from the current network; the callback reports the changes.
        trySend(if (connectivityManager.activeNetwork != null) ConnectivityObserver.Status.Available else ConnectivityObserver.Status.Unavailable)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the producer open until collection ends and then unregisters;
        // callbackFlow fails if its block returns without it.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
