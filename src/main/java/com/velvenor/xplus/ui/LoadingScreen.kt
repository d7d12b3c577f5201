/*
 * Shows a full-screen loading view (logo, looping Lottie animation with a wait message over it)
 * while startup work runs in the background. A single launched effect runs the steps in order: it
 * fires the ping manager's list update, then either a forced or a normal data update, and then
 * starts the EPG foreground service. After that it removes this screen from the back stack and
 * navigates to login or to the main drawer.
 */
package com.velvenor.xplus.ui

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvilia.app.R
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.remote.remoteDtos.PingManager
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import com.velvenor.xplus.services.EpgForegroundService
import com.velvenor.xplus.ui.destinations.AppNavigationDrawerDestination
import com.velvenor.xplus.ui.destinations.LoginScreenDestination
import com.velvenor.xplus.ui.navigation.destinations.OuterNavGraph
import org.koin.compose.koinInject

@Composable
@OuterNavGraph
fun LoadingScreen(navHostController: NavController,isForce: Boolean=false) {
    // All three dependencies come from Koin and are used only inside the launched effect below,
    // not by the UI.
    val updateAllAppDataUseCase = koinInject<UpdateAllAppDataUseCase>()
    val manager= koinInject<PingManager>()
    val helper=koinInject<LegacyPrefHelper>()

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.x_plus_loading_animation)
    )




    // Main background
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF1D1D1D)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center

        ) {

        // Logo at top
        Image(painterResource(R.drawable.ic_xplus_new), contentDescription = null, modifier = Modifier.size(265.dp, 125.dp))
        Spacer(Modifier.height(32.dp))


        // Lottie animation + text
        Box(
            contentAlignment = Alignment.Center
        ) {


            // The animation loops without end and draws nothing until the composition has loaded.
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                maintainOriginalImageBounds = true,
                contentScale = ContentScale.FillBounds,
                clipToCompositionBounds = false,
            )

            // This column sits on top of the animation inside the Box. The 80dp spacer pushes the
            // text down from the animation's centre.
            Column( verticalArrangement = Arrangement.Top ,horizontalAlignment = Alignment.Start) {

            Spacer(Modifier.height(80.dp))

            Text(
                text = stringResource(R.string.please_wait),
                color = Color.White
            )
        }}
    }
    // The application context is passed to the service launch rather than the activity context.
    val context = LocalContext.current.applicationContext
    // The key is the constant true, so the effect starts once when the screen enters composition
    // and is not restarted by recomposition.
    LaunchedEffect(true) {
        manager.fireAndForgetUpdateList()

        // isForce chooses forceUpdate over the default invoke. The service launch and the
        // navigation run only after the chosen call returns.
        if(isForce)updateAllAppDataUseCase.forceUpdate()  else updateAllAppDataUseCase.invoke()
        EpgForegroundService.launch(context)
        // Popping first takes the loading screen off the back stack, so pressing back on the next
        // screen does not return here.
        navHostController.popBackStack()
        Log.d("aaaaaaa555555",(helper.activeCode != null).toString())
        // A null activeCode leads to the login route. Any non-null value leads to the drawer.
        navHostController.navigate(if (helper.activeCode == null)LoginScreenDestination.route else AppNavigationDrawerDestination.route )

    }
}
