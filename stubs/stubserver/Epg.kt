// Stand-in for the app's backend (not to be had here), run on 127.0.0.1 by the start command and the tests: its EPG data.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId

/**
 * Programmes of every channel, one per slot (epg.slotMinutes) from the start of the day daysBack
 * ago to the end of the day daysAhead on, in local time; start/stop in epoch seconds. Ended
 * programmes of catch-up channels within catchupHours are flagged now_playing 1 and get a
 * playback_url on this server. Ordered by channel, then start.
 */
internal fun BackendServer.programmes(
    from: Long = dayStart(-epg["daysBack"].asLong),
    to: Long = dayStart(epg["daysAhead"].asLong + 1)
): List<JsonObject> {
    val slot = epg["slotMinutes"].asLong * 60
    val titles = epg.getAsJsonArray("titles").map { it.asString }
    val now = System.currentTimeMillis() / 1000
    val first = dayStart(-epg["daysBack"].asLong)
    return channels.flatMapIndexed { index, channel ->
        generateSequence(first) { it + slot }.takeWhile { it < to }.filter { it + slot > from }.map { start ->
            val n = start / slot
            val title = titles[((n + index) % titles.size).toInt()]
            val catchup = channel.catchup && start + slot <= now && start >= now - epg["catchupHours"].asLong * 3600
            JsonObject().apply {
                addProperty("id", channel.id * 10000 + (n % 10000).toInt())
                addProperty("start", start)
                addProperty("stop", start + slot)
                addProperty("name", title)
                add("original_channel_ids", JsonArray().apply { add(channel.id) })
                addProperty("description", "$title on ${channel.name}")
                addProperty("playback_url", if (catchup) "${url}catchup/${channel.id}/$start.ts" else "")
                addProperty("now_playing", if (catchup) 1 else 0)
            }
        }.toList()
    }
}

/** current.json: the programmes of today. */
internal fun BackendServer.currentProgrammes() = programmes(dayStart(0), dayStart(1))

private fun dayStart(days: Long) = LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
