/*
 * Drives the whole app through the TV test host to check behaviour that sits above the single
 * screens. Before each test Remote Config is initialised and the host settles. After each test the
 * xplus.remoteconfig property is cleared. remoteConfig writes a changed copy of
 * stubs/remote-config.json to a temp file and points that property at it, so a later restart, view
 * model check or push picks the change up. Login uses the real use case. screen draws the window
 * into a bitmap so tests can probe single pixels for images.
 */
package com.velvenor.xplus.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velvenor.xplus.WelcomeViewModel
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.host.TvTestBase
import com.velvenor.xplus.services.LocalWorkManager
import com.velvenor.xplus.services.UpdateWorker
import com.velvilia.app.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app-wide behaviour around the screens: exit dialog, renew check, no-internet image, pushes and workers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppWideTest : TvTestBase() {

    @Before
    fun configs() {
        get<InitRemoteConfigUseCase>()()
        tv.settle(300)
    }

    @After
    fun defaultConfig() {
        // remoteConfig sets a JVM-wide system property, so without this a later test would still
        // read the previous test's file.
        System.clearProperty("xplus.remoteconfig")
    }

    /** Remote Config from now on: the stand-in file with [changes] applied. */
    private fun remoteConfig(vararg changes: Pair<String, Any>) {
        // Starts from the file on every call, so changes from an earlier call are dropped unless
        // they are passed again.
        val json = JSONObject(File("stubs/remote-config.json").readText())
        // put replaces a key that is already present, so each pair overrides the file's value of
        // that name.
        changes.forEach { (k, v) -> json.put(k, v) }
        // A new temp file per call, deleted when the JVM exits.
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit(); writeText(json.toString()) }
        System.setProperty("xplus.remoteconfig", file.path)
    }

    /**
     * The host keys go into test-list; as the tests below check, a list naming "main" brings up
     * the renew screen and one naming only "other" does not.
     */
    private fun renewList(vararg hostKeys: String) = "renewlist" to JSONObject(
        mapOf("status" to true, "xpn" to "", "test-list" to hostKeys.toList(), "welcome" to "", "qr_code" to mapOf("image" to ""))
    )

    /** Enter on the renew screen's Login button: the user is logged out and the login screen shows. */
    private fun loginButtonLogsOutToTheLoginScreen() {
        tv.key(KeyEvent.KEYCODE_DPAD_CENTER)
        // Waiting for the login text keeps the asserts below from racing the logout navigation.
        tv.settleUntil { "Enter Active Code" in tv.texts() }
        assertFalse(get<LoginActiveCodeUseCase>().isUserLoggedIn)
        assertTrue("Enter Active Code" in tv.texts())
    }

    /** The activity's window as drawn now. */
    private fun screen(): Bitmap {
        val root = tv.activity.window.decorView
        // Draws the decor view at its current size, so the pixel checks see what was on screen
        // after the last settle.
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /**
     * Asserting success here makes a rejected code fail the test at login and not at some later
     * step.
     */
    private fun login(code: String) = assertTrue(runBlocking { get<LoginActiveCodeUseCase>()(code, false) }.isSuccess)

    private inline fun <reified W> work(): List<WorkInfo> =
        WorkManager.getInstance(tv.app).getWorkInfosByTag(W::class.java.name).get()

    @Test
    fun backAsksBeforeExitDismissStaysConfirmEnds() {
        val question = tv.app.getString(R.string.are_you_sure_u_want_to_exit)
        tv.launch(3000)
        tv.key(KeyEvent.KEYCODE_BACK)
        assertTrue(question in tv.texts())
        // Right moves focus to the button that dismisses, and Center presses it; Left below
        // reaches the button that confirms.
        tv.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        tv.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(question in tv.texts())
        assertFalse(tv.activity.isFinishing)
        tv.key(KeyEvent.KEYCODE_BACK)
        tv.key(KeyEvent.KEYCODE_DPAD_LEFT)
        tv.key(KeyEvent.KEYCODE_DPAD_CENTER)
        // isFinishing shows that confirming ended the activity and did not merely close the
        // dialog.
        assertTrue(tv.activity.isFinishing)
    }

    @Test
    fun renewListWithTheHostKeyReplacesTheAppUntilLogout() {
        val renewScreen = listOf(tv.app.getString(R.string.login))
        login("1234567890")
        remoteConfig(renewList("other"))
        tv.launch(3000)
        // With only "other" in the list, the app must not show the renew screen.
        assertTrue(tv.texts() != renewScreen)
        // The check LoginViewModel runs after a login, now with the host key "main" in the list.
        remoteConfig(renewList("main"))
        // Calls the check directly instead of logging in again, so only the config differs from
        // the launch above.
        get<WelcomeViewModel>().initRemoteConfig()
        tv.settleUntil { tv.texts() == renewScreen }
        assertEquals(renewScreen, tv.texts())
        // Down moves focus onto the renew screen's Login button before the helper presses Center.
        tv.key(KeyEvent.KEYCODE_DPAD_DOWN)
        loginButtonLogsOutToTheLoginScreen()
    }

    @Test
    fun renewScreenAtTheActivityStartLogsOutToTheLoginScreen() {
        login("1234567890")
        remoteConfig(renewList("main"))
        tv.launch(3000)
        // The restart starts the activity again with the renew list already in place, which is the
        // case this test covers.
        tv.restart(3000)
        assertEquals(listOf(tv.app.getString(R.string.login)), tv.texts())
        loginButtonLogsOutToTheLoginScreen()
    }

    @Test
    fun noInternetImageShowsExactlyWhileTheNetworkIsOff() {
        // Samples the red channel 24 px in from the top-right corner; a value above 64 counts as
        // the grey circle being drawn.
        fun imageShown() = screen().let { Color.red(it.getPixel(it.width - 24, 24)) > 64 } // the grey circle, top right
        tv.launch(3000)
        assertFalse(imageShown())
        tv.network(false)
        // Coil loads the image off the main thread.
        for (i in 1..20) if (!imageShown()) tv.settle(500)
        // The loop settles up to 20 times, 500 each, and only while the image is missing, so this
        // fails only if the image never appeared.
        assertTrue(imageShown())
        tv.network(true)
        tv.settle(1000)
        assertFalse(imageShown())
    }

    @Test
    fun shutdownImageOfTheLoggedInHostCoversTheAppOnlyWhileEnabled() {
        fun shutdown(enabled: Boolean) = "ShutdownSettings" to JSONObject(mapOf("ShutdownSettings" to mapOf("enabled" to enabled,
            "urls" to listOf(mapOf("host_name" to "main", "shutdown_url" to "http://127.0.0.1:18080/icons/shutdown.png")))))
        // Compares the centre pixel with one exact colour, so the image must cover the middle of
        // the window unblended.
        fun imageShown() = screen().let { it.getPixel(it.width / 2, it.height / 2) == Color.rgb(0x2E, 0x7D, 0x32) } // the stand-in's image
        login("1234567890")
        remoteConfig(shutdown(false))
        tv.launch(5000)
        assertFalse(imageShown())
        remoteConfig(shutdown(true))
        // The restart makes the app read the enabled setting; the last assert confirms the image
        // was fetched from the local server.
        tv.restart(4500)
        tv.settleUntil { imageShown() }
        assertTrue(imageShown())
        assertTrue(server.requests.any { it.path == "/icons/shutdown.png" })
    }

    @Test
    fun pushTitlesDoWhatTheReceiverSaysAndTheTokenGoesWithLogin() {
        tv.newToken("tok-1")
        login("1234567890")
        // The token registered before login is sent as the fb query value of the get-data request.
        assertEquals(listOf("tok-1"), server.requests.last { it.path == "/api/active-codes/actions/get-data" }.query["fb"])
        tv.launch(3000)
        val state = get<AccessAppUpdateStateUseCase>()
        // While the app's task lives, Update only marks what the data names as out of date.
        tv.push("Update", "channels,epg")
        // While the task lives, Update changes only the update state, and no UpdateWorker is
        // queued.
        assertEquals(AppUpdateData(true, false, false, false, false), state())
        assertTrue(work<UpdateWorker>().isEmpty())
        tv.push("Pause", "101")
        // singleOrNull gives null if there is more than one entry, so this wait also checks that
        // Pause enqueued exactly one LocalWorkManager job.
        tv.settleUntil { work<LocalWorkManager>().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work<LocalWorkManager>().single().state)
        // With the app closed, Update runs UpdateWorker, which brings the data up to date.
        tv.close()
        tv.push("Update", "categories")
        tv.settleUntil { work<UpdateWorker>().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work<UpdateWorker>().single().state)
        assertTrue(state().isUpToDate())
        tv.push("Update", "epg")
        // The second Update adds a second UpdateWorker entry beside the first, so the wait counts
        // two finished states.
        tv.settleUntil { work<UpdateWorker>().count { it.state.isFinished } == 2 }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), work<UpdateWorker>().map { it.state })
        // Other titles, and data-only messages without one, fetch Remote Config again; updateConfig also applies it.
        remoteConfig("config_data" to JSONObject(mapOf("ping" to false)), "ufw_base_url" to "http://127.0.0.1:18080/ufw2")
        // A message with no title fetches Remote Config again, which stores config_data as JSON
        // text.
        tv.push(null, "101")
        assertEquals("{\"ping\":false}", get<LegacyPrefHelper>().configData)
        tv.push("updateConfig")
        assertEquals("http://127.0.0.1:18080/ufw2", get<LegacyPrefHelper>().ufwBaseUrl)
        // updateforce ends in a logout, checked through the login use case.
        tv.push("updateforce")
        assertFalse(get<LoginActiveCodeUseCase>().isUserLoggedIn)
    }
}
