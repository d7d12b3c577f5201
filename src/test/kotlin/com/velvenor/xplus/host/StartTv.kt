package com.velvenor.xplus.host

import android.view.KeyEvent
import com.velvenor.xplus.common.UniqueIdentifiers
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.BackendServer
import java.io.File

/**
 * The start command (see README): boots the app under Robolectric as the TV would, with the
 * stand-in backend and Remote Config settings from stubs/, plays the steps given in -Dsteps and
 * after each one writes a PNG of the screen and its texts into target/run/ (server.txt: the
 * requests the stand-in server saw). Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTv {

    @Test
    fun run() {
        val out = File(System.getProperty("xplus.out") ?: "target/run")
        out.deleteRecursively()
        val server = BackendServer.start()
        val tv = Tv(out)
        try {
            tv.launch(500)
            tv.shot("splash")
            tv.settle(2500)
            tv.shot("start")
            for (step in steps()) {
                play(tv, server, step)
                tv.shot(step)
            }
        } finally {
            File(out, "server.txt").writeText(server.requests.joinToString("\n", postfix = "\n"))
            tv.close()
            server.stop()
            stopKoin()
        }
    }

    private fun steps(): List<String> =
        (System.getProperty("steps") ?: "").split(Regex("[\\s,]+")).filter { it.isNotEmpty() }

    private fun play(tv: Tv, server: BackendServer, step: String) {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':').lowercase()) {
            "up" -> tv.key(KeyEvent.KEYCODE_DPAD_UP)
            "down" -> tv.key(KeyEvent.KEYCODE_DPAD_DOWN)
            "left" -> tv.key(KeyEvent.KEYCODE_DPAD_LEFT)
            "right" -> tv.key(KeyEvent.KEYCODE_DPAD_RIGHT)
            "enter" -> tv.key(KeyEvent.KEYCODE_DPAD_CENTER)
            "back" -> tv.key(KeyEvent.KEYCODE_BACK)
            "menu" -> tv.key(KeyEvent.KEYCODE_MENU)
            "chup" -> tv.key(KeyEvent.KEYCODE_CHANNEL_UP)
            "chdown" -> tv.key(KeyEvent.KEYCODE_CHANNEL_DOWN)
            "last" -> tv.key(KeyEvent.KEYCODE_LAST_CHANNEL)
            "long" -> tv.key(KeyEvent.KEYCODE_DPAD_CENTER, long = true)
            "digits" -> arg.forEach { tv.key(KeyEvent.KEYCODE_0 + (it - '0'), settleMs = 150) }
            "type" -> tv.type(arg)
            "wait" -> tv.settle(arg.toLong())
            "stop" -> tv.stop()
            "start", "restart" -> tv.restart(3000)
            "services" -> tv.startRequestedServices()
            "push" -> tv.push(arg.substringBefore(':').ifEmpty { null }, arg.substringAfter(':', "").ifEmpty { null })
            "token" -> tv.newToken(arg)
            "net" -> tv.network(arg == "on")
            "bindmac" -> server.bindMac(UniqueIdentifiers.ethernetMac, arg)
            "addchannel" -> arg.split(':').let { (id, num, name, cat) -> server.addChannel(id.toInt(), num.toInt(), name, cat.toInt()) }
            else -> error("unknown step: $step")
        }
    }
}
