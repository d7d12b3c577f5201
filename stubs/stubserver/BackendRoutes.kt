// Stand-in for the app's backend (not to be had here), run on 127.0.0.1 by the start command and the tests: its routes.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

private val gson = Gson()

private fun json(body: JsonElement, status: Int = 200) = MockResponse().setResponseCode(status)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            null -> Unit
            is JsonElement -> add(k, v)
            is Boolean -> addProperty(k, v)
            is Number -> addProperty(k, v)
            else -> addProperty(k, v.toString())
        }
    }
}

/** The EncryptedResponse envelope, answered on the plain path: data is JSON text in a string. */
private fun envelope(success: Boolean, message: String, data: JsonElement?, forceLogout: Boolean = false) =
    json(obj("success" to success, "message" to message, "data" to (data?.let { gson.toJson(it) } ?: ""),
        "is_encrypted" to false, "force_logout" to forceLogout))

private fun refusal(login: JsonObject) = "Activation code ${login["status"].asString.lowercase()}"

private fun binary(type: String, bytes: ByteArray) =
    MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))

/** Two MPEG-TS null packets (188 bytes each, sync byte 0x47, PID 0x1FFF). */
private val TS_PLACEHOLDER = ByteArray(376) { i -> when (i % 188) { 0 -> 0x47; 1 -> 0x1F; 2 -> 0xFF.toByte(); 3 -> 0x10; else -> 0xFF.toByte() } }
/** A 64x64 solid green (#2E7D32) PNG: the placeholder for every image the server hands out. */
private val PNG_PLACEHOLDER = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAT0lEQVR42u3PQQkAAAgEsEvkw352N4JvYbACS02/FgEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQGBywJ3w9DEXXF+BAAAAABJRU5ErkJggg==")

private val LIVE = Regex("/live/([^/]+)/([^/]+)/(\\d+)\\.ts")
private val PAGE = Regex(".*/allepg(\\d*)\\.json")

internal fun BackendServer.answer(request: RecordedRequest): MockResponse = synchronized(this) {
    val u: HttpUrl = request.requestUrl!!
    val path = u.encodedPath.replace(Regex("/+"), "/")
    val method = request.method ?: "GET"
    val body = request.body.readUtf8()
    seen += Seen(method, path, u.queryParameterNames.associateWith { n -> u.queryParameterValues(n).map { it ?: "" } }, body)
    val code = u.queryParameterValues("code").firstOrNull()
    when {
        path == "/api/active-codes/actions/get-data/mac-address" -> {
            val bound = listOf("mac", "mac_address", "new_mac_address")
                .flatMap { u.queryParameterValues(it) }.firstNotNullOfOrNull { it?.let { m -> macs[BackendServer.normalMac(m)] } }
            if (bound != null) json(obj("message" to "Device registered", "success" to true, "data" to bound))
            else json(obj("message" to "Device not registered", "success" to false))
        }
        path == "/api/active-codes/actions/get-data" -> {
            val login = codes[code]
            when {
                login == null -> envelope(false, "Invalid activation code", null)
                login["status"].asString != "Active" -> envelope(false, refusal(login), null)
                else -> envelope(true, login["message"].asString, login.deepCopy().apply { addProperty("success", true) })
            }
        }
        path.startsWith("/api/mobile/") -> {
            val login = codes[code]
            if (login == null || login["status"].asString != "Active")
                envelope(false, if (login == null) "Invalid activation code" else refusal(login), null, forceLogout = true)
            else mobile(method, path, code!!, u, body)?.let { envelope(true, "OK", it) }
                ?: json(obj("success" to false, "message" to "Not found"), 404)
        }
        method == "POST" && path == "/api/logs" -> {
            logs += JsonParser.parseString(body).asJsonObject
            json(obj("message" to "Logs stored", "success" to true))
        }
        method == "POST" && path == "/api/media" -> json(obj("message" to "Data stored", "success" to true))
        path == "/user-ip" -> json(obj("ip" to "127.0.0.1"))
        path.endsWith("/current.json") -> envelope(true, "OK", JsonArray().apply { currentProgrammes().forEach(::add) })
        PAGE.matches(path) -> {
            val all = programmes()
            val pages = epg["pages"].asInt
            val n = PAGE.matchEntire(path)!!.groupValues[1].toIntOrNull()
            val size = (all.size + pages - 1) / pages
            val part = if (n == null) all else all.drop((n - 1) * size).take(size)
            if (n != null && n !in 1..pages) json(obj("success" to false, "message" to "Not found"), 404)
            else envelope(true, "OK", JsonArray().apply { part.forEach(::add) })
        }
        LIVE.matches(path) -> {
            val (user, pass, id) = LIVE.matchEntire(path)!!.destructured
            when {
                codes.values.none { it["username"].asString == user && it["password"].asString == pass && it["status"].asString == "Active" } ->
                    MockResponse().setResponseCode(403)
                channels.none { it.id == id.toInt() } -> MockResponse().setResponseCode(404)
                else -> binary("video/mp2t", TS_PLACEHOLDER)
            }
        }
        path.startsWith("/catchup/") ->
            if (programmes().any { it["playback_url"].asString == url + path.drop(1) }) binary("video/mp2t", TS_PLACEHOLDER)
            else MockResponse().setResponseCode(404)
        path.startsWith("/icons/") -> binary("image/png", PNG_PLACEHOLDER)
        path.startsWith("/ping") -> MockResponse().setResponseCode(200)
        else -> json(obj("success" to false, "message" to "Not found"), 404)
    }
}

/** The /api/mobile/ calls of an active code; null for an unknown call. */
private fun BackendServer.mobile(method: String, path: String, code: String, u: HttpUrl, body: String): JsonElement? {
    val request = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
    return when ("$method $path") {
        "GET /api/mobile/get-live-streams" -> JsonArray().apply {
            val login = codes.getValue(code)
            channels.forEach {
                add(obj("num" to it.num, "id" to it.id, "type" to 1, "category_id" to it.categoryId,
                    "stream_display_name" to it.name, "stream_icon" to (it.icon ?: "${url}icons/${it.id}.png"),
                    "stream_url" to "${url}live/${login["username"].asString}/${login["password"].asString}/${it.id}.ts",
                    "epg_id" to it.id))
            }
        }
        "POST /api/mobile/lock_categories" -> {
            locked[code] = request.getAsJsonArray("category_id").map { it.asInt }.toMutableSet()
            mobile("GET", path, code, u, "")
        }
        "GET /api/mobile/lock_categories" -> JsonArray().apply {
            categories.forEach {
                add(obj("id" to it.id, "category_name" to it.name, "category_type" to it.type, "cat_order" to it.order,
                    "locked" to (locked[code]?.contains(it.id) == true)))
            }
        }
        "POST /api/mobile/favourites/bulk" -> {
            favs[code] = request.getAsJsonArray("streams").map { it.asJsonObject["stream_id"].asInt }.toMutableSet()
            mobile("GET", "/api/mobile/favourites", code, u, "")
        }
        "GET /api/mobile/favourites" -> JsonArray().apply {
            favs[code].orEmpty().forEach { id ->
                add(obj("stream_id" to id, "category_id" to channels.firstOrNull { it.id == id }?.categoryId, "stream_type" to "live"))
            }
        }
        "GET /api/mobile/qr_codes" -> settingsOf(code).apply {
            u.queryParameter("password_category")?.let { addProperty("password_category", it) }
            u.queryParameter("lang")?.let { addProperty("lang", it) }
        }.deepCopy()
        else -> null
    }
}
