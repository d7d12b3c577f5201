/*
 * Hosts the whole Compose TV app in one activity. onCreate builds the UI: density and theme
 * wrappers, view models fetched from Koin during the first composition, then either the renew
 * screen or the navigation host, with a network and shutdown overlay drawn on top. Every key event
 * is counted into eventsCounterFlow, and Enter is re-sent as a D-pad center press through
 * inputConnection. Keyboard visibility is published to isKeyboardOpenedFlow from a layout
 * listener. The lifecycle hooks call into mainViewModel on start and schedule UploadWorker on
 * stop.
 */
package com.velvenor.xplus

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.BaseInputConnection
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.AbsoluteAlignment
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Surface
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velvilia.app.R
import com.velvenor.xplus.common.utils.ConnectivityObserver
import com.velvenor.xplus.common.utils.NetworkObserver
import com.velvenor.xplus.services.UploadWorker
import com.velvenor.xplus.ui.destinations.LoadingScreenDestination
import com.velvenor.xplus.ui.destinations.LoginScreenDestination
import com.velvenor.xplus.ui.theme.XplusTheme
import com.velvenor.xplus.ui.theme.primary
import com.ramcosta.composedestinations.navigation.navigate
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.compose.koinViewModel

class MainActivity : ComponentActivity() {

    /**
     * Assigned only inside setContent's composition, so any read before the first composition
     * throws UninitializedPropertyAccessException; the same holds for welcomeViewModel.
     */
    lateinit var mainViewModel: MainViewModel
    lateinit var welcomeViewModel: WelcomeViewModel

    /**
     * Bumped by one for every key event seen in onKeyEvent and onKeyLongPress, so collectors react
     * to each change rather than to the absolute count; starting at Long.MIN_VALUE leaves the
     * whole Long range before the value wraps.
     */
    val eventsCounterFlow = MutableStateFlow(Long.MIN_VALUE)
    /**
     * Written only by the global layout listener from detectKeyboardVisibility, and only when its
     * open or closed guess changes.
     */
    val isKeyboardOpenedFlow = MutableStateFlow<Boolean>(false)
    /**
     * Reassigned on each composition of the Surface content with the remembered controller;
     * update() throws if it runs before that first assignment.
     */
    lateinit var activityOuterNavController: NavHostController

    /**
     * Built in onCreate over the decor view with full editor mode on; onKeyEvent uses it to
     * dispatch the rewritten Enter key.
     */
    lateinit var inputConnection: BaseInputConnection

    /**
     * Maps densityDpi to a bucket name by range, e.g. density 2.0 and 320 dpi gives "Density: 2.0,
     * DPI: 320, Bucket: xhdpi"; a value above 640 falls to "unknown".
     */
    val tvDensityInfo: String
        get() {
            val dpi = this.resources.displayMetrics.densityDpi
            val density = this.resources.displayMetrics.density
            val dpiBucket = when (dpi) {
                in 0..160 -> "mdpi"           // Baseline
                in 161..213 -> "tvdpi"        // TV-specific (non-standard)
                in 214..240 -> "hdpi"         // High
                in 241..320 -> "xhdpi"        // Extra High
                in 321..480 -> "xxhdpi"       // Extra Extra High
                in 481..640 -> "xxxhdpi"      // Extra Extra Extra High
                else -> "unknown"
            }

            return "Density: $density, DPI: $dpi, Bucket: $dpiBucket"
        }

    /**
     * Drops the top back-stack entry, then pushes the loading screen with its flag set to true, so
     * the loading screen takes the place of whatever was showing.
     */
    fun update(){
        this.activityOuterNavController.popBackStack()
        this.activityOuterNavController.navigate(LoadingScreenDestination(true))
    }
    override fun onStart() {
        super.onStart()
        // runCatching absorbs the exception thrown if mainViewModel has not yet been assigned by
        // the first composition, as well as any failure inside checkRemoteConfig.
        runCatching {
            mainViewModel.checkRemoteConfig()

        }
    }

    /**
     * Multiplies both density and fontScale from the current LocalDensity by scaledDensity, and
     * provides the result to content. scaledDensity is fixed by remember when the function first
     * composes, at 1f on Android 11 and at scale otherwise.
     */
    @Composable
    fun ScaledApp(
        content: @Composable () -> Unit
    ) = with(LocalDensity.current) {
        val scale = 1f
        val scaledDensity = remember {
            if (isAndroid11()) 1f else scale
        }
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = density * scaledDensity,
                fontScale = fontScale * scaledDensity
            ),
            content = content
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("MainActivity",tvDensityInfo)
        inputConnection = BaseInputConnection(this@MainActivity.window.decorView, true)
        // Keeps the display awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContent {
                ScaledApp {

                XplusTheme {
                    // koinViewModel returns the instance held by this activity's ViewModelStore,
                    // so reassigning on recomposition keeps the same object.
                    mainViewModel = koinViewModel()
                    welcomeViewModel = getKoinScope().get()
                    Surface(modifier = Modifier
                        .fillMaxSize()
                        .onKeyEvent { event ->
                            eventsCounterFlow.value += 1
                            val nativeEvent = event.nativeKeyEvent
                            // Re-send Enter as a D-pad center press.
                            if (nativeEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                                val keyEvent = android.view.KeyEvent( // Use Android specific KeyEvent class.
                                    nativeEvent.downTime,
                                    nativeEvent.eventTime,
                                    nativeEvent.action,
                                    android.view.KeyEvent.KEYCODE_DPAD_CENTER,
                                    nativeEvent.repeatCount,
                                    nativeEvent.metaState,
                                    nativeEvent.deviceId,
                                    nativeEvent.scanCode,
                                    nativeEvent.flags
                                )
                                inputConnection.sendKeyEvent(keyEvent)
                                return@onKeyEvent true
                            } else {
                                return@onKeyEvent false
                            }
                        }) {

                        // rememberNavController keeps one controller across recompositions, so the
                        // field always points to the controller the host is using.
                        val outerNavController = rememberNavController()
                        activityOuterNavController = outerNavController
                        // While this flag is true, only the renew screen is composed and the
                        // navigation host is left out entirely.
                        if (welcomeViewModel.shallShowDialogState.value){
                            RenewScreen(controller = outerNavController)
                        }
                        else{
                        // Descendants read login state, the outer controller and update state from
                        // these locals; all three values are read at this composition.
                        CompositionLocalProvider(
                            LocalUserLoginStateProvider provides mainViewModel.userLoginState.value,
                            LocalAppNavControllerProvider provides outerNavController,
                            LocalUpdateStateProvider provides mainViewModel.isUpdated.value
                        ) {
                            ActivityContentHost(outerNavController = outerNavController)
                        }}

                    }
                    // Drawn after the Surface, so the no-internet image sits over the app content
                    // in the top-right corner, and the shutdown image below it.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = AbsoluteAlignment.Right

                    ) {
                        // collectAsState starts at Unavailable, so the no-internet image shows
                        // until the observer emits its first real status.
                        val networkConnectivityObserver = NetworkObserver(this@MainActivity)
                        val connectionStatus by networkConnectivityObserver.observer()
                            .collectAsState(initial = ConnectivityObserver.Status.Unavailable)
                        if (connectionStatus == ConnectivityObserver.Status.Unavailable || connectionStatus == ConnectivityObserver.Status.Lost) {
                            val context = LocalContext.current
                            val asyncPainter = rememberAsyncImagePainter(
                                ImageRequest.Builder(context)
                                    .data(R.drawable.no_internet)
                                    .build(),
                                imageLoader = Coil.imageLoader(this@MainActivity)
                            )
                            Image(asyncPainter, contentDescription = null)
                        }
                        // The host's shutdown image, set by MainViewModel.checkOnShutdown.
                        if (mainViewModel.shallShowErrorImage.value) {
                            AsyncImage(model = mainViewModel.errorImage, contentDescription = null, modifier = Modifier.fillMaxSize())
                        }
                    }
                }
            }
            // Called from inside the setContent lambda, so it registers a global layout listener
            // on the root view when that lambda runs.
            detectKeyboardVisibility()
        }
    }
    @Composable
    fun RenewScreen(controller: NavHostController){
        Column(
            modifier =Modifier.fillMaxSize(),
            verticalArrangement =Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally){
            AsyncImage(model = welcomeViewModel.renewResponse.qrCode.image, contentDescription = null, error = painterResource(
                R.drawable.error))
            Spacer(modifier =Modifier.height(20.dp) )
            // The order is pop, go to login, then clear renew data and mark the user logged out.
            // Shown at the activity's start, the nav host has set no graph yet: once the renew
            // data is cleared it starts at the splash, which brings the login screen.
            androidx.tv.material3.Button(onClick = {
                if (controller.currentDestination != null) {
                    controller.popBackStack()
                    controller.navigate(LoginScreenDestination)
                }
                welcomeViewModel.clearData()
                mainViewModel.userLoginState.value=false
                                                   }, modifier =Modifier.size(400.dp,50.dp),
                shape =ButtonDefaults.shape(RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.colors(
                containerColor = primary,
                contentColor = Color.White,
                focusedContainerColor = primary,
                focusedContentColor = Color.White), content = MainActivityContent.renewButtonContent)
        }
    }
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The safe call leaves a null configuration untouched; otherwise system font scaling is
        // forced to 1.0 before the base class applies it.
        overrideConfiguration?.fontScale = 1.0f
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        // Long presses bump the same counter as ordinary key events before the default handling
        // runs.
        eventsCounterFlow.value += 1
        // if you want to consume this event, return true instead of calling super.
        return super.onKeyLongPress(keyCode, event)
    }
    @Composable
    fun NoFontScaleContent(content: @Composable () -> Unit) {
        val currentDensity = LocalDensity.current
        val newDensity = Density(
            density = currentDensity.density,
            fontScale = 1f
        )

        CompositionLocalProvider(
            LocalDensity provides newDensity,
            content = content
        )
    }
    override fun onStop() {
        // Schedules the upload request with the application context each time the activity stops,
        // before the base class stops.
        UploadWorker.sendRequest(applicationContext)
        super.onStop()
    }
    private fun detectKeyboardVisibility() {
        // Compares the root view's height with the bottom of the visible frame. With a root height
        // of 1080 and a visible bottom of 700, the gap is 380, which is more than 270 (25%), so
        // the keyboard counts as open.
        val rootView: View = this.window.decorView.rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Reused across callbacks, and filled in by getWindowVisibleDisplayFrame on each
            // layout pass.
            private val rect = Rect()
            private var isKeyboardOpen = false

            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.height
                val visibleHeight = rect.bottom
                val keypadHeight = screenHeight - visibleHeight

                val isNowOpen = keypadHeight > screenHeight * 0.25 // Heuristic to detect keyboard
                // The local flag suppresses repeated writes, so the flow changes only on real
                // transitions.
                if (isNowOpen != isKeyboardOpen) {
                    isKeyboardOpen = isNowOpen
                    isKeyboardOpenedFlow.value = isNowOpen
                }
            }
        })
    }
    fun isAndroid11(): Boolean {
        // True only on API 30 exactly, not on later releases.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R
    }
}
