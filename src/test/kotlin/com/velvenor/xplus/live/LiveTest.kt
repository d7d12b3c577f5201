package com.velvenor.xplus.live

import android.view.KeyEvent
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.host.Tv
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTest : TvTestBase() {
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun explore() {
        get<InitRemoteConfigUseCase>()()
        tv.settle(300)
        println("LOGIN: " + runBlocking { get<LoginActiveCodeUseCase>()("2222222222", false) })
        val t = Tv(File("/tmp/h7-shots").also { it.deleteRecursively() })
        try {
            t.launch(8000); t.shot("start")
            val saved = { get<com.velvenor.xplus.domain.useCase.AccessUiLastSavedDataUseCase>()().toString() }
            println("SAVED1: " + saved())
            t.key(KeyEvent.KEYCODE_DPAD_CENTER, settleMs = 1500); t.shot("center")
            t.key(KeyEvent.KEYCODE_DPAD_LEFT, settleMs = 800); t.shot("left")
            t.key(KeyEvent.KEYCODE_DPAD_DOWN, settleMs = 800); t.shot("down")
            t.key(KeyEvent.KEYCODE_DPAD_CENTER, settleMs = 1500); t.shot("center2")
            t.key(KeyEvent.KEYCODE_DPAD_RIGHT, settleMs = 800); t.shot("right")
            t.key(KeyEvent.KEYCODE_DPAD_CENTER, settleMs = 1500); t.shot("center3")
            println("SAVED2: " + saved())
            t.settle(10500); t.shot("after10s")
            t.key(KeyEvent.KEYCODE_CHANNEL_UP, settleMs = 800); t.shot("chup")
            println("SAVED3: " + saved())
            t.key(KeyEvent.KEYCODE_CHANNEL_DOWN, settleMs = 800); t.shot("chdown")
            t.key(KeyEvent.KEYCODE_CHANNEL_DOWN, settleMs = 800); t.shot("chdown2")
            println("SAVED4: " + saved())
            t.key(KeyEvent.KEYCODE_9, settleMs = 100); t.key(KeyEvent.KEYCODE_9, settleMs = 500); t.shot("digits99")
            t.settle(3000); t.shot("after3s")
            println("SAVED5: " + saved())
            t.key(KeyEvent.KEYCODE_5, settleMs = 500); t.shot("digits5")
            t.settle(3000); t.shot("after3s5")
            println("SAVED6: " + saved())
            get<com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase>()(true)
            t.key(KeyEvent.KEYCODE_DPAD_CENTER, settleMs = 1500); t.shot("centerTv")
            t.key(KeyEvent.KEYCODE_DPAD_DOWN, settleMs = 800); t.shot("downTv")
            t.key(KeyEvent.KEYCODE_DPAD_CENTER, settleMs = 1500); t.shot("centerTv2")
            println("SAVED7: " + saved())
            println("REQ2: " + server.requests.filter { it.path.startsWith("/live") || it.path.contains("logs") }.joinToString("\n") { it.path })
        } finally { t.close() }
    }
}
