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
import org.robolectric.shadows.ShadowDialog

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest : TvTestBase() {
    private fun dump(label: String) {
        val a = tv.activity
        println("DBG $label dialogs=${ShadowDialog.getShownDialogs().map { it.isShowing }}")
        fun walkNode(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Focused) == true) println("DBG   focused node: ${n.config.getOrNull(SemanticsProperties.Text)} ${n.config.getOrNull(SemanticsProperties.EditableText)} ${n.boundsInRoot} pos=${n.positionInRoot} size=${n.size} unmerged")
            n.children.forEach { walkNode(it) }
        }
        fun walkView(v: View) {
            if (v is RootForTest) { walkNode(v.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walkView(v.getChildAt(i))
        }
        walkView(a.window.decorView)
        println("DBG   texts=${tv.texts()}")
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun debug() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        tv.launch(3000)
        dump("start")
        val t = android.os.SystemClock.uptimeMillis()
        var cv: View? = null
        fun find(v: View) { if (v is RootForTest) cv = v; if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i)) }
        find(tv.activity.window.decorView)
        println("DBG currentFocus=${tv.activity.currentFocus} cvFocused=${cv!!.isFocused} parentChain=${generateSequence(cv!!.parent) { it.parent }.toList()}")
        val vr = cv as androidx.compose.ui.platform.ViewRootForTest
        println("DBG pending=${vr.hasPendingMeasureOrLayout} layoutReq=${cv!!.isLayoutRequested} decorLayoutReq=${tv.activity.window.decorView.isLayoutRequested} dirty=${cv!!.isDirty}")
        vr.measureAndLayoutForTest()
        dump("after measure")
        println("DBG cvDown=" + cv!!.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0)))
        println("DBG cvUp=" + cv!!.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, 0)))
        tv.settle(300)
        dump("cvup")
        println("DBG upDown=" + tv.activity.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0)))
        println("DBG upUp=" + tv.activity.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, 0)))
        tv.settle(300)
        dump("up1")
        tv.key(KeyEvent.KEYCODE_DPAD_UP); dump("up2")
        tv.type("1234567890"); dump("typed")
        tv.key(KeyEvent.KEYCODE_DPAD_DOWN); dump("down")
    }
}
