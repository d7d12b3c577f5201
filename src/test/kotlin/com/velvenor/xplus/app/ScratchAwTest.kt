package com.velvenor.xplus.app

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.KeyEvent
import androidx.startup.AppInitializer
import androidx.work.WorkManager
import com.velvenor.xplus.host.TvTestBase
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ScratchAwTest : TvTestBase() {
    @Test
    fun diag() {
        val app = tv.app
        println("AW WM init=" + WorkManager.isInitialized())
        val pi = runCatching { app.packageManager.getProviderInfo(ComponentName(app, androidx.startup.InitializationProvider::class.java), PackageManager.GET_META_DATA) }
        println("AW provider=" + pi + " meta=" + pi.getOrNull()?.metaData?.keySet())
        println("AW startup str=" + runCatching { app.getString(androidx.startup.R.string.androidx_startup) })
        println("AW eager=" + runCatching { AppInitializer.getInstance(app).isEagerlyInitialized(androidx.work.WorkManagerInitializer::class.java) })
        tv.launch(3000)
        tv.key(KeyEvent.KEYCODE_BACK)
        println("AW dialogs=" + ShadowDialog.getShownDialogs() + " latest=" + ShadowDialog.getLatestDialog() + " showing=" + ShadowDialog.getLatestDialog()?.isShowing)
        val d = ShadowDialog.getLatestDialog()
        println("AW dialog focus=" + d?.window?.decorView?.hasWindowFocus() + " " + d?.window?.decorView?.findFocus() + " size=" + d?.window?.decorView?.width + "x" + d?.window?.decorView?.height)
        println("AW activity finishing=" + tv.activity.isFinishing)
    }
}
