package com.velvenor.xplus.data.remote.retrofit

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import java.net.InetAddress
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

class DohClient(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("DohClientPref", Context.MODE_PRIVATE)

    private val bootstrapClient = OkHttpClient.Builder().build()
    private val remoteConfig = Firebase.remoteConfig
    private val gson = Gson()

    companion object {
        private const val dnsTypeKey = "dns_type"
        private const val dnsNameKey = "dnsname"
        private const val dnsServerKey = "dnsnameservers"
    }

    /**
     * Runs after the preference and Remote Config fields above. The fetch finishes later; its
     * values count from the next lookup on (dns_type) and for dohDns, built at the first DoH lookup.
     */
    init {
        getFromRemoteConfig()
    }

    private fun getLink(): String {
        val lin = sharedPreferences.getString(dnsNameKey, "https://cloudflare-dns.com/dns-query")!!
        Log.d("DohClient", lin)
        return lin
    }

    private fun getHost(): String {
        return sharedPreferences.getString(dnsServerKey, "1.1.1.1")!!
    }

    private fun shallBeApplied() : Boolean {
        val should = sharedPreferences.getString(dnsTypeKey, "") == "doh"
        Log.d("DohClient", should.toString())
        return should
    }

    /**
     * Built once, at the first DoH lookup, from the preferences stored by then (so from the remote
     * config that enabled DoH). A stored URL that cannot be parsed makes toHttpUrl throw here.
     */
    val dohDns by lazy { DnsOverHttps.Builder().client(bootstrapClient)
        .url(getLink().toHttpUrl()).apply {
            // A bootstrap address is pinned only when dns_type is exactly "doh". Otherwise system
            // DNS resolves the DoH server's own name.
            if (shallBeApplied()) {
                val arrayOfInets = arrayOf(InetAddress.getByName(getHost()))
                bootstrapDnsHosts(*arrayOfInets)
            }
        }
        .includeIPv6(true)
        .post(true)
        .build() }

    val fallbackDns = Dns.SYSTEM

    // Resolves through DNS-over-HTTPS first when dns_type is "doh" and falls back to the system
    // resolver on failure; otherwise the system resolver alone answers.
    val safeDns = object : Dns { override fun lookup(hostname: String): List<InetAddress> {
        Log.d("DohClient", hostname)
        if (!shallBeApplied()) return fallbackDns.lookup(hostname)
        // Any exception from the DoH lookup, including an unknown host, makes the same name be
        // retried through the system resolver.
        return try {
            dohDns.lookup(hostname).also {
                Log.d("DohClient", "resolved over DoH: $hostname")
            }
        } catch (e: Exception) {
            fallbackDns.lookup(hostname).also {
                Log.d("DohClient", "resolved by system DNS: $hostname")
            }
        }
    } }


    /**
     * Declared after safeDns because property initializers run in declaration order.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .followRedirects(true)
        .followSslRedirects(true)
        .dns(safeDns)
        .build()

    val okHttpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient).setUserAgent("X-Plus 371")

    private fun getFromRemoteConfig(){

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val dnsJson = remoteConfig.getString("dns")

                // Gson can leave these non-null fields null. putString with null removes the key,
                // so the defaults above apply again.
                val dnsObject = gson.fromJson(dnsJson, DnsObject::class.java) ?: return@addOnCompleteListener
                sharedPreferences.edit().apply {

                    putString(dnsTypeKey, dnsObject.dns_type)
                    putString(dnsNameKey, dnsObject.dnsname)
                    putString(dnsServerKey, dnsObject.dnsnameservers)
                }.apply()



            } else {
                Log.e("RemoteConfig", "Fetch failed", task.exception)
            }
        }
    }

    data class DnsObject(val dns_type : String,
                         val dnsname : String,
                         val dnsnameservers : String)

}
