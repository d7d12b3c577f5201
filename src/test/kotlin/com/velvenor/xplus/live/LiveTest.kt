package com.velvenor.xplus.live

import android.view.KeyEvent.KEYCODE_0
import android.view.KeyEvent.KEYCODE_CHANNEL_DOWN
import android.view.KeyEvent.KEYCODE_CHANNEL_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase
import com.velvenor.xplus.domain.useCase.AccessUiLastSavedDataUseCase
import com.velvenor.xplus.host.TvTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Category

/** Live TV: the drawer's categories and channels, playback, channel keys and numbers. */
class LiveTest : TvTestBase() {
    private val streamPath = "/live/xplus_user2/Pw2m4q/"

    /** Channel ids of the streams the server was asked for, in order. */
    private fun streams() = server.requests.map { it.path }.filter { it.startsWith(streamPath) }
        .map { it.removePrefix(streamPath).removeSuffix(".ts").toInt() }
    private fun saved() = get<AccessUiLastSavedDataUseCase>()().let { it.lastAccessedCategoryId to it.lastAccessedChannelId }
    private fun press(vararg keys: Int) = keys.forEach { tv.key(it, settleMs = 1200) }
    private fun digits(number: String) = number.forEach { tv.key(KEYCODE_0 + (it - '0'), settleMs = 150) }

    /** Logs in through the program's own use case, then starts the app (Splash, Loading, live). */
    private fun watching() {
        loggedIn()
        tv.launch(8000)
    }

    @Test
    fun categoryChannelNextPreviousNumbersAndRestart() {
        watching()
        assertEquals(saved().second, streams().last())
        // The drawer opens at the playing channel (first row); left to News, down to Sports, its second channel.
        press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val sports = listOf(201, 202, 203)
        val chosen = saved().second
        assertEquals(2 to chosen, saved())
        assertEquals(chosen, streams().last())
        tv.settle(10_500)
        assertFalse("Live" in tv.texts())
        // The placeholder stream does not decode: the failure is recorded.
        assertTrue(get<Repository>().getErrors().any { it.streamUrl.endsWith("/$chosen.ts") })

        // Next and previous go round the category's list.
        press(KEYCODE_CHANNEL_UP)
        assertEquals(sports[(sports.indexOf(chosen) + 1) % 3], streams().last())
        press(KEYCODE_CHANNEL_DOWN, KEYCODE_CHANNEL_DOWN)
        val current = sports[(sports.indexOf(chosen) + 2) % 3]
        assertEquals(current, streams().last())

        // No channel has number 99: the overlay goes after 3 s and the channel stays.
        digits("99")
        assertTrue("99" in tv.texts())
        val seen = streams().size
        tv.settle(3200)
        assertFalse("99" in tv.texts())
        assertTrue(streams().drop(seen).all { it == current })
        digits("11")
        tv.settle(3200)
        assertEquals(-2 to 501, saved())
        assertEquals(501, streams().last())

        // The drawer reopens at 501 in all channels (by title): the next one is Junior TV.
        press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertEquals(402, streams().last())
        val before = streams().size
        tv.restart(8000)
        assertEquals(402, streams().drop(before).first())
        assertEquals(-2 to 402, saved())
    }

    @Test
    fun tvListAndMoreThanThirtyCategories() {
        repeat(30) { server.categories += Category(10 + it, "Extra $it", "live", 10 + it) }
        get<AccessColumnTypeUseCase>()(true)
        watching()
        digits("8")
        tv.settle(3200)
        assertEquals(-2 to 302, saved())
        // The same number again is confirmed too: its overlay goes.
        digits("8")
        assertTrue("8" in tv.texts())
        tv.settle(3200)
        assertFalse("8" in tv.texts())
        // Drawer at Action Movies; left to News, up to the first category and up again wraps to the last.
        press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP)
        assertTrue("Extra 29" in tv.texts())
        // Down wraps back to the first; right to Action Movies, down to Business Today.
        press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertEquals(-2 to 103, saved())
        assertEquals(103, streams().last())
    }
}
