package com.velvenor.xplus.host

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.FirebaseMessagingService
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputDevice
import org.robolectric.shadows.ShadowInputEvent
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The TV and its system, as far as the app needs them under Robolectric: launches the
 * manifest's launcher activity, sends remote-control keys, types into the focused field, turns
 * the network off and on, delivers push messages, starts the services the app asked for, and
 * writes what the screen shows (PNG and texts; a dialog window over the activity takes the keys
 * and is shown too). Used by the start command and by the tests.
 */
class Tv(private val outDir: File? = null) {
    val app: Application = ApplicationProvider.getApplicationContext()
    private var controller: ActivityController<out Activity>? = null
    private var shots = 0
    private var toastsSeen = 0
    private var savedNetwork: NetworkInfo? = null

    val activity: Activity get() = controller!!.get()

    /** The remote: a real (not virtual) D-pad input device (text fields hand the D-pad on to focus only for such keys). */
    private val remote: InputDevice = ShadowInputDevice.makeInputDeviceNamed("remote").also {
        ReflectionHelpers.setField(it, "mId", 1)
        ReflectionHelpers.setField(it, "mSources", InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD)
    }

    /** The dialog windows shown over the activity, topmost last. */
    private val dialogs: List<Dialog> get() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    init {
        // A TV has no touch screen: its windows start out of touch mode, so D-pad focus is shown at
        // once. Frames come at the display's pace (not at once in idle(), which endless animations
        // such as spinners would never let end).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        ShadowChoreographer.setPaused(true)
        // The system creates the manifest's content providers when the app's process starts
        // (androidx.startup's provider initialises WorkManager); Robolectric does not. Each Tv is a
        // new process, so library singletons left by an earlier one in this JVM go first.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // koin-compose keeps the first Koin it saw as the default of its composition locals.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ GlobalContext.get() }))
        @OptIn(KoinInternalApi::class)
        holder.set(LocalKoinScope, lazyHolder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        // Compose's main dispatcher too: its posts to the earlier looper went with it, while its
        // "already posted" flags would hold back its queued work (the global snapshot observer's
        // among it); so they are cleared and the queue dispatched again.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(ui, false)
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Launches the activity the leanback launcher would start, then lets it settle. */
    fun launch(settleMs: Long = 1500): Tv {
        val pm = app.packageManager
        val intent = pm.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: pm.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // The window is attached at the first frame.
        controller = Robolectric.buildActivity(cls, intent).setup().also { settle(20); it.windowFocusChanged(true) }
        settle(settleMs)
        return this
    }

    /** The user leaves the app (Home): the activity stops. */
    fun stop() {
        controller?.pause()?.stop()
        settle(300)
    }

    /** The activity is ended and started again from the launcher. */
    fun restart(settleMs: Long = 1500) {
        controller?.let { if (!it.get().isFinishing) it.pause(); it.stop().destroy() }
        controller = null
        launch(settleMs)
    }

    fun close() {
        controller?.let { runCatching { it.pause().stop().destroy() } }
        controller = null
    }

    /** Runs the main looper while real time passes, so network answers and delays both land. */
    fun settle(ms: Long) {
        var left = ms
        do {
            val step = minOf(50L, maxOf(left, 0L))
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            layOut()
            left -= 50
        } while (left > 0)
        shadowOf(Looper.getMainLooper()).idle()
        layOut()
    }

    /** Settles until [done] holds, at most [maxMs] (background work on a loaded machine). */
    fun settleUntil(maxMs: Long = 10_000, done: () -> Boolean) {
        var waited = 0L
        while (!done() && waited < maxMs) {
            settle(100)
            waited += 100
        }
    }

    /** The display's frame lays out the Compose windows (Robolectric draws no frames; focus search and text fields read that layout). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut() {
        fun walk(v: View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        controller?.let { walk(it.get().window.decorView) }
        dialogs.forEach { walk(it.window!!.decorView) }
    }

    /** Presses one key; a long press holds it for a second, repeating as a remote does. */
    fun key(code: Int, long: Boolean = false, settleMs: Long = 400) {
        val down = SystemClock.uptimeMillis()
        val window = dialogs.lastOrNull()
        val send = { e: KeyEvent -> window?.dispatchKeyEvent(e) ?: activity.dispatchKeyEvent(e) }
        send(remoteKey(down, down, KeyEvent.ACTION_DOWN, code, 0, 0))
        if (long) {
            for (i in 1..10) {
                settle(100)
                val now = SystemClock.uptimeMillis()
                val flags = if (i == 5) KeyEvent.FLAG_LONG_PRESS else 0
                send(remoteKey(down, now, KeyEvent.ACTION_DOWN, code, i, flags))
            }
        }
        send(remoteKey(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0, 0))
        settle(settleMs)
    }

    private fun remoteKey(down: Long, time: Long, action: Int, code: Int, repeat: Int, flags: Int) =
        KeyEvent(down, time, action, code, repeat, 0, remote.id, 0, flags, remote.sources)
            .also { Shadow.extract<ShadowInputEvent>(it).setDevice(remote) }

    /** Types text into the focused field through its input connection, as the on-screen keyboard does. */
    fun type(text: String) {
        val focused = dialogs.lastOrNull()?.currentFocus ?: activity.currentFocus ?: activity.window.decorView.findFocus()
        val connection = focused?.onCreateInputConnection(EditorInfo())
        if (connection != null) {
            connection.commitText(text, 1)
        } else {
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())
                ?.forEach { activity.dispatchKeyEvent(it) }
        }
        settle(400)
    }

    /** Turns the network off or on: the connectivity state and every registered callback. */
    fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(cm)
        val network = cm.activeNetwork ?: ShadowNetwork.newInstance(1)
        if (!on) {
            savedNetwork = cm.activeNetworkInfo ?: savedNetwork
            shadow.setActiveNetworkInfo(null)
            shadow.setDefaultNetworkActive(false)
            shadow.networkCallbacks.forEach { it.onLost(network) }
        } else {
            savedNetwork?.let { shadow.setActiveNetworkInfo(it) }
            shadow.setDefaultNetworkActive(true)
            shadow.networkCallbacks.forEach { it.onAvailable(cm.activeNetwork ?: network) }
        }
        settle(500)
    }

    /** Delivers an FCM push as the system would: a broadcast to the app with the notification extras. */
    fun push(title: String?, data: String? = null) {
        // The app's task lives while its activity does (Home keeps it, finishAndRemoveTask ends it).
        val alive = controller?.get()?.let { !it.isFinishing && !it.isDestroyed } == true
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(if (alive) listOf(ShadowAppTask.newInstance()) else emptyList())
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
        if (title != null) intent.putExtra("gcm.notification.title", title)
        if (data != null) intent.putExtra("data", data)
        app.sendBroadcast(intent)
        settle(800)
    }

    /** FCM hands the app a new registration token. */
    fun newToken(token: String) {
        val info = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).first().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Service>
        (Robolectric.buildService(cls).create().get() as FirebaseMessagingService).onNewToken(token)
        settle(300)
    }

    /** Starts every service the app asked the system to start, in order; returns their class names. */
    fun startRequestedServices(settleMs: Long = 1500): List<String> {
        val started = mutableListOf<String>()
        var id = 1
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Service>
            Robolectric.buildService(cls, intent).create().startCommand(0, id++)
            started += cls.name
        }
        settle(settleMs)
        return started
    }

    /** Texts and content descriptions on the screen, in tree order. */
    fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val out = mutableListOf<String>()
        fun walkNode(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
            n.children.forEach { walkNode(it) }
        }
        fun walkView(v: View) {
            if (v is RootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkView(v.getChildAt(i))
        }
        controller?.let { walkView(it.get().window.decorView) }
        dialogs.forEach { walkView(it.window!!.decorView) }
        return out
    }

    /** Writes NN-name.png (the window as drawn) and NN-name.txt (its texts) into the output folder. */
    fun shot(name: String) {
        val dir = outDir ?: return
        dir.mkdirs()
        val base = File(dir, "%02d-%s".format(++shots, name.replace(Regex("[^A-Za-z0-9_.-]"), "_")))
        // A toast shown since the last shot is on screen too (as its text only).
        val toast = if (ShadowToast.shownToastCount() > toastsSeen) listOf("toast: " + ShadowToast.getTextOfLatestToast()) else emptyList()
        toastsSeen = ShadowToast.shownToastCount()
        val ended = if (controller?.get()?.isFinishing == true) listOf("[the activity is finishing]") else emptyList()
        File("$base.txt").writeText((texts() + toast + ended).joinToString("\n", postfix = "\n"))
        val root = controller?.get()?.window?.decorView ?: return
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (d in dialogs) {
            val lp = d.window!!.attributes
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor((lp.dimAmount * 255).toInt() shl 24)
            val v = d.window!!.decorView
            canvas.save()
            canvas.translate((root.width - v.width) / 2f, (root.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        File("$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
