package com.velvenor.xplus.loading

import android.app.NotificationManager
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.host.TvTestBase
import com.velvenor.xplus.services.EpgForegroundService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The loading screen's sync after a login, the full EPG download, force_logout and the drawer's Update item. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoadingTest : TvTestBase() {
    private val code = "2222222222"
    private fun paths() = server.requests.map { it.path }

    @Test
    fun loginSyncsServerDataThenTheServiceDownloadsAllEpgPages() {
        loggedIn()
        tv.launch(6000)
        tv.key(KEYCODE_DPAD_CENTER)
        assertTrue(tv.texts().toString(), tv.texts().containsAll(listOf("News", "Sports", "Movies", "Kids", "Music", "Action Movies", "Hits Music")))
        assertTrue(paths().containsAll(listOf("/api/mobile/lock_categories", "/api/mobile/get-live-streams",
            "/api/mobile/favourites", "/epg/current.json")))
        // Robolectric starts no services by itself, so the full EPG pages stay unfetched until
        // startRequestedServices runs the one the app asked for.
        assertTrue(paths().none { "allepg" in it })

        assertEquals(listOf(EpgForegroundService::class.java.name), tv.startRequestedServices(3000))
        // The pages must be requested in order, allepg1 through allepg5, with none before the
        // service starts.
        assertEquals((1..5).map { "/epg/allepg$it.json" }, paths().filter { "allepg" in it })
        val notifications = tv.app.getSystemService(NotificationManager::class.java)
        // single() fails if there is no notification or more than one.
        assertNotNull(shadowOf(notifications).allNotifications.single().smallIcon)
        assertNotNull(notifications!!.getNotificationChannel("running-channel"))
        assertTrue(get<AccessAppUpdateStateUseCase>()().isUpToDate())
    }

    @Test
    fun forceLogoutFromTheCategoriesGoesToLogin() {
        loggedIn()
        // The status is set before launch so that the first sync already sees the blocked code.
        server.setStatus(code, "Blocked")
        tv.launch(6000)
        assertTrue(tv.texts().toString() + paths(), "/api/mobile/lock_categories" in paths())
        assertTrue(tv.texts().toString(), "Enter Active Code" in tv.texts())
        assertNull(get<LegacyPrefHelper>().activeCode)
    }

    /** The server says its channels changed (FCM "Update"); the drawer's Update item syncs again. */
    @Test
    fun updateItemBringsInTheServersChange() {
        loggedIn()
        tv.launch(6000)
        tv.startRequestedServices(3000)
        // The channel is added after the loading sync, so the drawer cannot show it yet.
        server.addChannel(701, 13, "Fresh TV", 5)
        tv.key(KEYCODE_DPAD_CENTER)
        assertFalse("Fresh TV" in tv.texts())

        tv.push("Update", "channels")
        assertFalse(get<AccessAppUpdateStateUseCase>()().isUpToDate())
        // channel list -> categories -> drawer items (Live), down to Update
        listOf(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN,
            KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER).forEach { tv.key(it) }
        tv.settle(4000)
        // Two fetches are expected: one from the loading sync and one from the Update item.
        assertEquals(2, paths().count { it == "/api/mobile/get-live-streams" })
        tv.key(KEYCODE_DPAD_CENTER)
        assertTrue("Fresh TV" in tv.texts())
        assertTrue(get<AccessAppUpdateStateUseCase>()().isUpToDate())
    }
}
