/*
 * A function object used as a Firebase Remote Config settings block. It sets a 20-second fetch
 * timeout and the minimum fetch interval given to the constructor.
 */
package com.velvenor.xplus.data.repo

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigSettingsBlock(
    private val minFetchInterval: Long
) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(p1: FirebaseRemoteConfigSettings.Builder) {
        p1.setFetchTimeoutInSeconds(20)
        p1.setMinimumFetchIntervalInSeconds(minFetchInterval)
    }
}
