package com.velvenor.xplus.loading

import android.view.KeyEvent.*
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
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoadingTest : TvTestBase() {
    val tv2 by lazy { Tv(java.io.File("/tmp/ld-shots")) }
    fun focused(): String {
        val out = mutableListOf<String>()
        fun texts(n: SemanticsNode): String = (n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") + n.children.joinToString("") { texts(it) }
        fun walkNode(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Focused) == true) out += texts(n)
            n.children.forEach { walkNode(it) }
        }
        fun walkView(v: View) {
            if (v is RootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkView(v.getChildAt(i))
        }
        walkView(tv2.activity.window.decorView)
        return out.toString()
    }
    @Test
    fun explore() {
        get<InitRemoteConfigUseCase>(InitRemoteConfigUseCase::class.java)()
        tv2.settle(1000)
        val r = runBlocking { get<LoginActiveCodeUseCase>(LoginActiveCodeUseCase::class.java)("2222222222", false) }
        println("LOGIN: $r")
        tv2.launch(6000)
        tv2.shot("a")
        for ((n, k) in listOf("enter" to KEYCODE_DPAD_CENTER, "left" to KEYCODE_DPAD_LEFT, "left" to KEYCODE_DPAD_LEFT,
                "left" to KEYCODE_DPAD_LEFT, "down" to KEYCODE_DPAD_DOWN, "down" to KEYCODE_DPAD_DOWN, "down" to KEYCODE_DPAD_DOWN,
                "down" to KEYCODE_DPAD_DOWN, "up" to KEYCODE_DPAD_UP, "back" to KEYCODE_BACK, "left" to KEYCODE_DPAD_LEFT, "down" to KEYCODE_DPAD_DOWN)) {
            tv2.key(k); tv2.settle(500); tv2.shot(n); println("FOCUS after $n: " + focused())
        }
        tv2.close()
    }
}
