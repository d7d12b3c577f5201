package com.velvenor.xplus.search

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Search drawer item: a part of a name lists its channels, a long press toggles a favourite, a result plays. */
class SearchTest : TvTestBase() {
    private fun keys(vararg codes: Int) = codes.forEach { tv.key(it, settleMs = 1200) }
    private fun favourites() = runBlocking { get<GetFavoriteChannelsUseCase>()().map { it.channelId }.toSet() }

    @Test
    fun searchByNameFavouriteAndPlay() {
        loggedIn()
        tv.launch(8000)
        // The live player, its drawer, the Search item, then the name field to its right.
        keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT)
        tv.type("ort")
        tv.settle(1000)
        val names = listOf("World News 24", "City Report", "Business Today", "Sport One", "Cinema Classic", "Late Night")
        assertEquals(listOf("City Report", "Sport One"), tv.texts().filter { it in names })

        // A long press on City Report makes it a favourite, a second one takes it back.
        keys(KEYCODE_DPAD_DOWN)
        tv.key(KEYCODE_DPAD_CENTER, long = true, settleMs = 800)
        assertEquals(setOf(101, 102, 301), favourites())
        tv.key(KEYCODE_DPAD_CENTER, long = true, settleMs = 800)
        assertEquals(setOf(101, 301), favourites())

        // Sport One plays in the search player; its drawer key opens the drawer.
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        tv.settle(2000)
        assertTrue(server.requests.any { it.path == "/live/xplus_user2/Pw2m4q/201.ts" })
        assertFalse("Sport One" in tv.texts())
        keys(KEYCODE_DPAD_CENTER)
        assertTrue(tv.texts().containsAll(listOf("Live", "Search", "Favorites")))

        // Back twice: the drawer goes, then the results and the name field again; a text that
        // matches nothing lists none.
        keys(KEYCODE_BACK, KEYCODE_BACK)
        assertTrue("Sport One" in tv.texts())
        tv.type("zzz")
        tv.settle(1000)
        assertTrue(tv.texts().any { "zzz" in it })
        assertEquals(emptyList<String>(), tv.texts().filter { it in names })
    }
}
