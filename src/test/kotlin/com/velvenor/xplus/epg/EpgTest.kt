package com.velvenor.xplus.epg

import android.view.KeyEvent.KEYCODE_7
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllEpgUseCase
import com.velvenor.xplus.host.TvTestBase
import com.velvilia.app.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter.ofPattern
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stubserver.programmes

/** The live drawer's programme guide: the week of a channel from Room, day by day, and catch-up of a past programme. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpgTest : TvTestBase() {
    private fun press(vararg keys: Int) = keys.forEach { tv.key(it, settleMs = 1000) }
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()

    /** The server's programmes of Cinema Classic (301, catch-up) on a day. */
    private fun programmesOf(offset: Long) = server.programmes(day(offset), day(offset + 1))
        .filter { it["original_channel_ids"].asJsonArray[0].asInt == 301 }

    /** A guide as it lists them: start time, title. */
    private fun guideOf(offset: Long) = programmesOf(offset).flatMap {
        listOf(Instant.ofEpochSecond(it["start"].asLong).atZone(ZoneId.systemDefault()).format(ofPattern("HH:mm")), it["name"].asString)
    }
    private fun shownGuide() = tv.texts().dropWhile { it != "00:00" }.take(24)

    @Test
    fun guideOfTheWeekSwitchesDayAndPlaysAPastProgramme() {
        // An earlier run synced and its service downloaded the whole week into Room; a new process
        // builds its in-memory cache from Room.
        loggedIn()
        runBlocking {
            get<UpdateAllAppDataUseCase>()()
            assertTrue(get<UpdateAllEpgUseCase>()())
            get<Repository>().run { freeCache(); initializeCache() }
        }
        tv.launch(8000)
        press(KEYCODE_7)
        tv.settle(3200)
        // The drawer opens at Cinema Classic; right on the playing channel shows its guide.
        press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT)
        assertEquals(guideOf(0), shownGuide())
        // The date column: the week around today in order, today (index 3) chosen.
        val week = (-3L..3L).map { LocalDate.now().plusDays(it).format(ofPattern("dd/MM")) }
        assertEquals(week.take(5), tv.texts().filter { it in week }.take(5))

        // Into the guide beside Cinema Classic's row, then to the date tile beside that: yesterday.
        press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        assertEquals(guideOf(-1), shownGuide())

        // Back into yesterday's guide: the programme there plays from its playback URL.
        press(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER)
        tv.settle(2000)
        val urls = programmesOf(-1).map { it["playback_url"].asString.removePrefix(server.url.dropLast(1)) }
        assertTrue(urls.all { it.startsWith("/catchup/301/") })
        assertTrue(server.requests.map { it.path }.toString(), server.requests.any { it.path in urls })
        assertFalse("Live" in tv.texts())
    }

    @Test
    fun aChannelWithoutProgrammesShowsNoEpg() {
        // The server's guide starts tomorrow: today's file is empty.
        server.epg.addProperty("daysBack", -1)
        loggedIn()
        tv.launch(8000)
        press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT)
        assertTrue(tv.texts().toString(), tv.app.getString(R.string.no_epg) in tv.texts())
        assertFalse("00:00" in tv.texts())
    }
}
