// Stand-in for the app's backend (not to be had here), run on 127.0.0.1 by the start command and the tests.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** One request as the server saw it (path with repeated slashes collapsed). */
data class Seen(val method: String, val path: String, val query: Map<String, List<String>>, val body: String)

internal class Category(val id: Int, val name: String, val type: String, val order: Int)
internal class Channel(val id: Int, val num: Int, val name: String, val categoryId: Int, val icon: String?, val catchup: Boolean)

/**
 * Stand-in for the app's backend on 127.0.0.1: login by activation code or bound MAC, channels,
 * categories and their locks, favourites, settings, EPG files, error logs and the live streams.
 * All data comes from the data file; changes live in memory only.
 */
class BackendServer private constructor(data: JsonObject) {
    private val server = MockWebServer()
    internal val codes = LinkedHashMap<String, JsonObject>()
    internal val macs = HashMap<String, String>()
    internal val categories = mutableListOf<Category>()
    internal val channels = mutableListOf<Channel>()
    internal val favs = HashMap<String, MutableSet<Int>>()
    internal val locked = HashMap<String, MutableSet<Int>>()
    internal val defaultSettings: JsonObject = data.getAsJsonObject("settings")
    internal val codeSettings = HashMap<String, JsonObject>()
    internal val epg: JsonObject = data.getAsJsonObject("epg")
    internal val seen = mutableListOf<Seen>()
    internal val logs = mutableListOf<JsonObject>()

    init {
        data.getAsJsonObject("codes").entrySet().forEach { (code, login) -> codes[code] = login.asJsonObject }
        data.getAsJsonObject("macBindings")?.entrySet()?.forEach { (mac, code) -> macs[normalMac(mac)] = code.asString }
        data.getAsJsonArray("categories").forEach {
            val o = it.asJsonObject
            categories += Category(o["id"].asInt, o["category_name"].asString, o["category_type"].asString, o["cat_order"].asInt)
        }
        data.getAsJsonArray("channels").forEach {
            val o = it.asJsonObject
            addChannel(o["id"].asInt, o["num"].asInt, o["name"].asString, o["category_id"].asInt,
                o["catchup"]?.asBoolean ?: false, o["icon"]?.asString)
        }
        data.getAsJsonObject("favourites")?.entrySet()?.forEach { (code, ids) -> favs[code] = ids.asJsonArray.map { it.asInt }.toMutableSet() }
        data.getAsJsonObject("lockedCategories")?.entrySet()?.forEach { (code, ids) -> locked[code] = ids.asJsonArray.map { it.asInt }.toMutableSet() }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:18080/ */
    val url: String get() = "http://127.0.0.1:${server.port}/"

    fun stop() = server.shutdown()

    val requests: List<Seen> get() = synchronized(this) { seen.toList() }
    val errorLogs: List<JsonObject> get() = synchronized(this) { logs.toList() }
    fun favourites(code: String): Set<Int> = synchronized(this) { favs[code].orEmpty().toSet() }
    fun lockedCategories(code: String): Set<Int> = synchronized(this) { locked[code].orEmpty().toSet() }
    fun settings(code: String): Map<String, String> = synchronized(this) {
        settingsOf(code).entrySet().associate { it.key to it.value.asString }
    }

    /** Binds a device MAC (with or without colons) to an activation code for the MAC login. */
    fun bindMac(mac: String, code: String) = synchronized(this) { macs[normalMac(mac)] = code }

    /** Sets a code's status; anything but "Active" refuses login and forces a logout on data calls. */
    fun setStatus(code: String, status: String) = synchronized(this) { codes.getValue(code).addProperty("status", status) }

    fun addChannel(id: Int, number: Int, name: String, categoryId: Int, catchup: Boolean = false, icon: String? = null) =
        synchronized(this) {
            require(categories.any { it.id == categoryId }) { "no category $categoryId" }
            channels.removeAll { it.id == id }
            channels += Channel(id, number, name, categoryId, icon, catchup)
        }

    internal fun settingsOf(code: String): JsonObject = codeSettings.getOrPut(code) { defaultSettings.deepCopy() }

    companion object {
        internal fun normalMac(mac: String) = mac.replace(":", "").replace("-", "").lowercase()

        @JvmStatic
        @JvmOverloads
        fun start(
            port: Int = System.getProperty("xplus.server.port")?.toInt() ?: 18080,
            dataFile: File = File(System.getProperty("xplus.backend.data") ?: "stubs/backend-data.json")
        ): BackendServer {
            val backend = BackendServer(JsonParser.parseString(dataFile.readText()).asJsonObject)
            backend.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = backend.answer(request)
            }
            backend.server.start(InetAddress.getByName("127.0.0.1"), port)
            return backend
        }
    }
}
