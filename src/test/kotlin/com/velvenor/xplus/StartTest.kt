/*
 * Launches the app and checks that the login screen's three texts are shown inside MainActivity.
 */
package com.velvenor.xplus

import com.velvenor.xplus.host.TvTestBase
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : TvTestBase() {
    @Test
    fun launcherShowsSplashThenLogin() {
        val texts = tv.launch(3000).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Enter Active Code", "Login", "Device Login")))
        assertTrue(tv.activity is MainActivity)
    }
}
