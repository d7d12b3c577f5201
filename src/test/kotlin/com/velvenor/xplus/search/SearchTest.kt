package com.velvenor.xplus.search

import android.view.KeyEvent
import androidx.compose.ui.semantics.getOrNull
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

class SearchTest : TvTestBase() {
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun focused(): String {
        var out = ""
        fun walkNode(n: androidx.compose.ui.semantics.SemanticsNode) {
            if (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Focused) == true) out += " F[" + n.config + "]"
            n.children.forEach { walkNode(it) }
        }
        fun walkView(v: android.view.View) {
            if (v is androidx.compose.ui.node.RootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walkView(v.getChildAt(i))
        }
        walkView(tv.activity.window.decorView)
        return out
    }

    @Test
    fun explore() {
        get<InitRemoteConfigUseCase>()()
        tv.settle(300)
        println("LOGIN " + runBlocking { get<LoginActiveCodeUseCase>()("2222222222", false) })
        tv.launch(6000)
        println("T0 " + tv.texts())
        for (k in listOf("LEFT" to KeyEvent.KEYCODE_DPAD_LEFT, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "ENTER" to KeyEvent.KEYCODE_DPAD_CENTER, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "UP" to KeyEvent.KEYCODE_DPAD_UP, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT)) {
            tv.key(k.second, settleMs = 1000)
            println("T ${k.first} " + tv.texts() + " focus=" + focused())
        }
        tv.type("news"); tv.settle(1000)
        println("TYPED " + tv.texts() + focused())
        for (k in listOf("DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "ENTER" to KeyEvent.KEYCODE_DPAD_CENTER)) {
            tv.key(k.second, settleMs = 2000)
            println("T ${k.first} " + tv.texts() + " focus=" + focused())
        }
        println("REQ " + server.requests.map { it.path })
    }
}
