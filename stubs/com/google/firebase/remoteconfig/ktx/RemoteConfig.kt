// Stand-in for firebase-config-ktx's com.google.firebase.remoteconfig.ktx extensions (not on Maven
// Central): the same instance and settings DSL, reached from com.google.firebase.ktx.Firebase.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    com.google.firebase.remoteconfig.remoteConfigSettings(init)
