package com.velvenor.xplus.settings

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.host.Tv
import com.velvenor.xplus.host.TvTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest : TvTestBase() {
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun focused(t: Tv): String {
        var out = ""
        fun texts(n: SemanticsNode): String = (n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") + n.children.joinToString("") { texts(it) }
        fun walkNode(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Focused) == true) out += " F[" + texts(n) + "]"
            n.children.forEach { walkNode(it) }
        }
        fun walkView(v: View) {
            if (v is RootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkView(v.getChildAt(i))
        }
        walkView(t.activity.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walkView(it.window!!.decorView) }
        return out
    }

    @Test
    fun explore() {
        get<InitRemoteConfigUseCase>()()
        tv.settle(300)
        println("LOGIN " + runBlocking { get<LoginActiveCodeUseCase>()("2222222222", false) })
        val t = Tv(File("/tmp/h11-shots").also { it.deleteRecursively() })
        try {
            t.launch(8000); t.shot("start")
            val keys = System.getProperty("h11.keys", "L L L D E R D D D E D U U U U E R E").split(" ")
            for (k in keys) {
                when {
                    k == "L" -> t.key(KeyEvent.KEYCODE_DPAD_LEFT, settleMs = 1000)
                    k == "R" -> t.key(KeyEvent.KEYCODE_DPAD_RIGHT, settleMs = 1000)
                    k == "U" -> t.key(KeyEvent.KEYCODE_DPAD_UP, settleMs = 1000)
                    k == "D" -> t.key(KeyEvent.KEYCODE_DPAD_DOWN, settleMs = 1000)
                    k == "E" -> t.key(KeyEvent.KEYCODE_DPAD_CENTER, settleMs = 1000)
                    k == "B" -> t.key(KeyEvent.KEYCODE_BACK, settleMs = 1000)
                    k.startsWith("t:") -> t.type(k.drop(2))
                    k.startsWith("w:") -> t.settle(k.drop(2).toLong())
                }
                t.shot(k)
                println("T $k ${focused(t)} toast=${ShadowToast.getTextOfLatestToast()} :: " + t.texts().take(30))
            }
            println("REQ " + server.requests.filter { !it.path.startsWith("/live") && !it.path.contains("epg") }.joinToString("\n"))
        } finally { t.close() }
    }
}
