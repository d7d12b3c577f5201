/*
 * Records network errors under the network_errors node of the Firebase Realtime Database, each
 * tagged with the stored activation code, the media player host key and a local timestamp.
 * logErrorToFirebase builds a NetworkErrorLog and writes it at a newly pushed child key, and
 * getErrorLogReference exposes that same node to readers. getPublicIpAddress runs on the IO
 * dispatcher and returns null instead of throwing.
 */
package com.velvenor.xplus.data.remote.retrofit

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.velvenor.xplus.data.local.preferences.PrefManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FirebaseErrorLogger : KoinComponent {
    private val database: DatabaseReference = FirebaseDatabase.getInstance().reference
    private val prefManager : PrefManager by inject()  // Injected using Koin

    fun logErrorToFirebase(
        url: String,
        statusCode: Int,
        statusMessage: String
    ) {
        // A null activation code makes !! throw. runCatching turns that, or any failure resolving
        // PrefManager, into placeholder text so the entry is still written.
        val activeCode =runCatching {
            prefManager.activationCode!!
        }.getOrDefault("Error getting active code")

        val hostKey = runCatching {
            prefManager.mediaPLayerLinkData.hostKey
        }.getOrDefault("Error getting host key")

        val errorLog = NetworkErrorLog(
            url = url,
            statusCode = statusCode,
            statusMessage = statusMessage,
            activeCode = activeCode,
            hostKey = hostKey,
            timestamp = getCurrentTimestamp()
        )

        // push() generates a unique, time-ordered key on the client. setValue then writes the
        // entry at that key asynchronously, and its result is not observed here.
        database.child("network_errors")
            .push()
            .key?.let { key ->
                database.child("network_errors").child(key).setValue(errorLog)
            }
    }

    fun getErrorLogReference(): DatabaseReference {
        return database.child("network_errors")
    }

    suspend fun getPublicIpAddress(): String? = withContext(Dispatchers.IO) {
        return@withContext try {
            val url = URL("https://api.ipify.org?format=json")
            val connection = url.openConnection() as HttpURLConnection
            connection.connect()

            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            // The reader is closed and the connection released whether or not reading succeeds.
            val response = try {
                reader.readText()
            } finally {
                reader.close()
                connection.disconnect()
            }

            val json = JSONObject(response)
            // getString throws when the ip field is missing or the body is not JSON. The outer
            // catch turns that into null like any other failure.
            json.getString("ip")
        } catch (e: Exception) {
            null
        }
    }

    private fun getCurrentTimestamp(): String {
        // Formatted in the device's default time zone, and the string carries no zone offset.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }
}
