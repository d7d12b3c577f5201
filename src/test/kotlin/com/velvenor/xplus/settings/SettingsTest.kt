/*
 * Checks the Settings screen two ways: by remote key presses on the running app and by calling
 * SettingsViewModel directly. Outcomes are read back through Koin use cases (lite mode, TV column,
 * categories with their lock flag) and through the test server's request log and the settings it
 * holds under [code]. The tests expect the category password to start as 0000, and the first test
 * expects Adult to be the only locked category at start.
 */
package com.velvenor.xplus.settings

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase
import com.velvenor.xplus.domain.useCase.AccessLiteModeState
import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import com.velvenor.xplus.host.TvTestBase
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.settings.SettingsViewModel
import com.velvilia.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** The Settings item: the switches, the locked categories behind the category password, the password change. */
class SettingsTest : TvTestBase() {
    private val code = "2222222222"
    /**
     * Each key waits 1000 ms so that a screen change finishes before the next press.
     */
    private fun keys(vararg codes: Int) = codes.forEach { tv.key(it, settleMs = 1000) }
    /**
     * The names keep the use case's order, and the assertions compare ordered lists.
     */
    private fun locked() = runBlocking { get<GetCategoriesUseCase>()(true) }.filter { it.isLocked }.map { it.name }

    @Test
    fun switchesAndLockedCategoriesFromTheSettingsScreen() {
        loggedIn()
        tv.launch(8000)
        // Drawer: Live, down to Settings; into the screen, up to Lite mode.
        keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP)
        // Counted before the switches, so the later check needs at least one new /api/media
        // request.
        val media = server.requests.count { it.path == "/api/media" }
        // Presses the focused switch, moves down and repeats: three switches, from Lite mode down.
        keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        // Lite mode starts on, the TV column off: each switch turned the other way.
        assertFalse(get<AccessLiteModeState>()().value)
        assertTrue(get<AccessColumnTypeUseCase>()().value)
        assertTrue(server.requests.count { it.path == "/api/media" } > media)

        // Locked categories: the password dialog, then the list; OK locks the first one.
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        tv.type("0000")
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        assertTrue(tv.texts().toString(), tv.texts().containsAll(listOf("News", "Sports", "Adult")))
        assertEquals(listOf("Adult"), locked())
        // locked() lists in category order, not lock order, so locking News gives News before
        // Adult.
        keys(KEYCODE_DPAD_CENTER)
        assertEquals(listOf("News", "Adult"), locked())
        // The remote's key 174 toggles it under the same rule.
        keys(174)
        // The same item again, so News is unlocked and only Adult stays locked.
        assertEquals(listOf("Adult"), locked())
    }

    @Test
    fun passwordRulesAndTheLastUnlockedCategory() {
        loggedIn()
        tv.launch(3000)
        // Resolved straight from Koin with their parameters, so the checks below call
        // SettingsViewModel without the UI.
        val nav = GlobalContext.get().get<NavigationViewModel> { parametersOf(MutableStateFlow(0L)) }
        val settings = GlobalContext.get().get<SettingsViewModel> { parametersOf(nav) }
        tv.settle(1000)
        fun change(old: String, new: String, confirm: String): Int? {
            settings.changePassword(old, new, confirm)
            // Returns once a message is set; the value is a string resource id.
            tv.settleUntil { settings.passwordMessage.value != null }
            return settings.passwordMessage.value
        }
        assertEquals(R.string.old_password_is_incorrect, change("1111", "1234", "1234"))
        assertEquals(R.string.password_must_be_at_least_4_characters_long, change("0000", "12", "12"))
        assertEquals(R.string.new_password_must_be_different_from_the_old_password, change("0000", "0000", "0000"))
        assertEquals(R.string.passwords_do_not_match, change("0000", "1234", "1243"))
        // The four refused changes wrote nothing to the server.
        assertEquals("0000", server.settings(code)["password_category"])
        assertEquals(R.string.password_changed_successfully, change("0000", "1234", "1234"))
        // Only these two keys are compared, so other settings held under the code don't matter.
        assertEquals(mapOf("password_category" to "1234", "lang" to "en"), server.settings(code).filterKeys { it == "password_category" || it == "lang" })
        assertTrue(settings.isCategoryPassword("1234"))

        // The last unlocked category can't be locked.
        settings.loadCategories()
        tv.settleUntil { settings.categories.value.isNotEmpty() }
        assertTrue(settings.canBeLocked())
        // drop(1) leaves the first unlocked category, News, open and toggles the rest: Sports,
        // Movies, Kids and Music join Adult, five locked in all.
        settings.categories.value.filter { !it.isLocked }.drop(1).forEach { settings.toggleLock(it) }
        tv.settleUntil { locked().size == 5 }
        assertFalse(settings.canBeLocked())
        assertEquals(listOf("Sports", "Movies", "Kids", "Music", "Adult"), locked())
    }
}
