package com.velvenor.xplus.favourites

import android.view.KeyEvent.KEYCODE_8
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Favourites: a long press on a live channel, the Favorites drawer item, the upload on stop and the sync back. */
class FavouritesTest : TvTestBase() {
    private val code = "2222222222"
    private val names = listOf("World News 24", "City Report", "Business Today", "Cinema Classic", "Action Movies", "Sport One")
    private fun keys(vararg codes: Int) = codes.forEach { tv.key(it, settleMs = 1200) }
    private fun long() = tv.key(KEYCODE_DPAD_CENTER, long = true, settleMs = 800)
    private fun favourites() = runBlocking { get<GetFavoriteChannelsUseCase>()().map { it.channelId }.toSet() }
    private fun streams() = server.requests.map { it.path }.filter { it.startsWith("/live/xplus_user2/Pw2m4q/") }
    private fun listed() = tv.texts().filter { it in names }

    private fun watching() {
        loggedIn()
        tv.launch(8000)
    }

    /** The drawer at the live list, then left to the categories and the drawer items, down to Favorites. */
    private fun openFavourites() = keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)

    @Test
    fun toggleListPlayRemoveAndUploadOnStop() {
        watching()
        // Number 8 plays Action Movies (302); the drawer opens at it in all channels: on, off, on; then Business Today (103).
        tv.key(KEYCODE_8, settleMs = 3500)
        keys(KEYCODE_DPAD_CENTER)
        long()
        assertEquals(setOf(101, 301, 302), favourites())
        long()
        assertEquals(setOf(101, 301), favourites())
        long()
        keys(KEYCODE_DPAD_DOWN)
        long()
        assertEquals(setOf(101, 301, 302, 103), favourites())

        // The Favorites item lists them with their EPG and plays the first; down twice and center plays Action Movies.
        openFavourites()
        assertEquals(listOf("World News 24", "Cinema Classic", "Action Movies", "Business Today"), listed().take(4))
        assertTrue(tv.texts().containsAll(listOf("00:00", "22:00")))
        assertTrue(streams().last().endsWith("/101.ts"))
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertTrue(streams().last().endsWith("/302.ts"))

        // A long press on Business Today removes it; the list stays open and Action Movies plays on.
        keys(KEYCODE_DPAD_DOWN)
        val seen = streams().size
        long()
        assertEquals(setOf(101, 301, 302), favourites())
        // The rows: the texts before the EPG panel's header (number, name, category) and its first hour.
        val rows = tv.texts().let { it.subList(0, it.indexOf("00:00") - 3) }
        assertEquals(listOf("World News 24", "Cinema Classic", "Action Movies"), rows.filter { it in names })
        assertTrue(streams().drop(seen).all { it.endsWith("/302.ts") })

        // Home: the upload worker sends the favourites, the locked categories and the stream errors.
        tv.stop()
        tv.settle(3000)
        assertEquals(setOf(101, 301, 302), server.favourites(code))
        assertTrue(server.requests.any { it.path == "/api/mobile/lock_categories" && it.method == "POST" })
        assertTrue(server.errorLogs.isNotEmpty())
    }

    /** The server's favourites changed elsewhere; the drawer's Update item (after an Update push) brings them in. */
    @Test
    fun laterSyncBringsTheServersFavourites() {
        watching()
        server.favs[code] = mutableSetOf(201, 302)
        tv.push("Update", "channels")
        // Drawer -> categories -> drawer items (Live), down to Update.
        keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        tv.settle(4000)
        assertEquals(setOf(201, 302), favourites())
        keys(KEYCODE_DPAD_CENTER)
        openFavourites()
        assertEquals(listOf("Sport One", "Action Movies"), listed().take(2))
    }
}
