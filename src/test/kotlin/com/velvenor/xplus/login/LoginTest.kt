/*
 * Drives the TV login screen with remote key presses through the `tv` host and checks each outcome
 * three ways: the values stored in LegacyPrefHelper, the toast and visible texts, and the requests
 * the test `server` recorded. Each test launches the app first, and both login paths start with
 * focus on Device Login.
 */
package com.velvenor.xplus.login

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import com.velvenor.xplus.common.UniqueIdentifiers
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.host.TvTestBase
import com.velvilia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.shadows.ShadowToast

/** The login screen: an activation code typed in, or the code the server holds for this device's MAC. */
class LoginTest : TvTestBase() {
    /**
     * A getter, so Koin is asked for the helper at each read, after the steps that changed it.
     */
    private val pref get() = get<LegacyPrefHelper>(LegacyPrefHelper::class.java)

    /** From the login screen (focus on Device Login): up to the code field, types [code], down to Login and presses it. */
    private fun loginWith(code: String) {
        tv.key(KEYCODE_DPAD_UP)
        tv.key(KEYCODE_DPAD_UP)
        tv.type(code)
        tv.key(KEYCODE_DPAD_DOWN)
        tv.key(KEYCODE_DPAD_CENTER)
        tv.settle(3000)
    }

    @Test
    fun knownCodeIsStoredAndLeadsPastTheLogin() {
        tv.launch(3000)
        loginWith("1234567890")
        assertEquals("1234567890", pref.activeCode)
        assertFalse(pref.isLoginWithMac)
        assertFalse("Device Login" in tv.texts())
        // This request shows the app went on to load content, not just that the code was saved.
        assertTrue(server.requests.any { it.path == "/api/mobile/get-live-streams" })
    }

    @Test
    fun emptyAndUnknownCodesStayOnTheLogin() {
        tv.launch(3000)
        // One press up from Device Login reaches Login, which sits below the code field, so this
        // submits an empty code.
        tv.key(KEYCODE_DPAD_UP)
        tv.key(KEYCODE_DPAD_CENTER)
        assertEquals(tv.app.getString(R.string.active_code_can_t_be_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(server.requests.any { it.path == "/api/active-codes/actions/get-data" })

        // Back to Device Login, the focus loginWith starts from.
        tv.key(KEYCODE_DPAD_DOWN)
        loginWith("5555555555")
        // Query values come as a list per name, and last picks the request this login made.
        assertEquals(listOf("5555555555"), server.requests.last { it.path == "/api/active-codes/actions/get-data" }.query["code"])
        assertEquals("Codigo Errado", ShadowToast.getTextOfLatestToast())
        assertNull(pref.activeCode)
        assertTrue("Device Login" in tv.texts())
    }

    @Test
    fun deviceLoginAsksForAuthenticationUntilTheServerBindsTheMac() {
        tv.launch(3000)
        tv.key(KEYCODE_DPAD_CENTER, settleMs = 2000)
        assertTrue(tv.texts().containsAll(listOf("QR Code", tv.app.getString(R.string.authenticate_device))))
        assertNull(pref.activeCode)

        tv.key(KEYCODE_BACK)
        // Binds the device's ethernet MAC to a code, so the second Device Login press finds it and
        // logs in without typing.
        server.bindMac(UniqueIdentifiers.ethernetMac, "1234567890")
        tv.key(KEYCODE_DPAD_CENTER, settleMs = 3000)
        assertEquals("1234567890", pref.activeCode)
        assertTrue(pref.isLoginWithMac)
        assertFalse("Device Login" in tv.texts())
    }
}
