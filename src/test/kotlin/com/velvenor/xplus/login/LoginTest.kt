package com.velvenor.xplus.login

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velvenor.xplus.host.TvTestBase
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest : TvTestBase() {
    private fun dump(label: String) {
        val a = tv.activity
        println("DBG $label currentFocus=${a.currentFocus} find=${a.window.decorView.findFocus()} hasWindowFocus=${a.window.decorView.hasWindowFocus()}")
        fun walkNode(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Focused) == true) println("DBG   focused node: ${n.config}")
            n.children.forEach { walkNode(it) }
        }
        fun walkView(v: View) {
            if (v is RootForTest) { println("DBG   root $v isFocused=${v.isFocused}"); walkNode(v.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walkView(v.getChildAt(i))
        }
        walkView(a.window.decorView)
        println("DBG   texts=${tv.texts()}")
    }

    @Test
    fun debug() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        tv.launch(3000)
        dump("start")
        var cv: View? = null
        fun find(v: View) { if (v is RootForTest) cv = v; if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i)) }
        find(tv.activity.window.decorView)
        println("DBG touchMode=${cv!!.isInTouchMode} fitm=${cv!!.isFocusableInTouchMode} focusable=${cv!!.isFocusable}")
        println("DBG requestFocus=${cv!!.requestFocus()}")
        tv.settle(1000)
        dump("after requestFocus")
        tv.key(KeyEvent.KEYCODE_DPAD_UP); dump("up1")
        tv.key(KeyEvent.KEYCODE_DPAD_UP); dump("up2")
        tv.type("1234567890"); dump("typed")
    }
}
