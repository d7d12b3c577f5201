// Stand-in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfig and its Kotlin
// extensions (firebase-config is not on Maven Central). It answers from a local JSON settings file, a
// flat object key -> value: System property "xplus.remoteconfig", else stubs/remote-config.json (relative
// to the working directory). fetchAndActivate() reads the file anew each time; until then, and when a
// fetch fails, the last activated values are served.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.File
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var active: Map<String, String> = emptyMap()

    @Volatile
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    /** Every value as its string form (nested objects and arrays as their JSON text). */
    val all: Map<String, String> get() = active

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches the file and activates it; the result is true when the activated values changed. */
    fun fetchAndActivate(): Task<Boolean> = try {
        val path = System.getProperty("xplus.remoteconfig") ?: "stubs/remote-config.json"
        val json = JSONObject(File(path).readText())
        val fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
        val changed = fetched != active
        active = fetched
        Tasks.forResult(changed)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getBoolean(key: String): Boolean = active[key]?.lowercase() in TRUE_VALUES

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
