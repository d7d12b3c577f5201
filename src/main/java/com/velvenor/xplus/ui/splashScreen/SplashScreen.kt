/*
 * Shows the app name on black for a fixed time, then routes on whether an activation code is
 * stored. The splash is removed from the back stack as it leaves. SplashScreen is the start of the
 * outer graph and owns the timer and the navigation; BlackScreenWithCenteredText only draws.
 */
package com.velvenor.xplus.ui.splashScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.ui.destinations.LoadingScreenDestination
import com.velvenor.xplus.ui.destinations.LoginScreenDestination
import com.velvenor.xplus.ui.destinations.SplashScreenDestination
import com.velvenor.xplus.ui.navigation.destinations.OuterNavGraph
import com.ramcosta.composedestinations.navigation.navigate
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

/**
 * In milliseconds: the LaunchedEffect in SplashScreen waits this long before it picks the next
 * screen.
 */
private const val SPLASH_DURATION_MS = 1_500L

/**
 * Shows the app name, then replaces itself with the loading screen for a stored activation code,
 * or with the login screen when there is none.
 */
@OuterNavGraph(start = true)
@Composable
fun SplashScreen(navController: NavController, viewModel: SplashViewModel = koinViewModel()) {
    BlackScreenWithCenteredText()
    LaunchedEffect(Unit) {
        delay(SPLASH_DURATION_MS)
        // A null activeCode leads to login; any non-null code leads to loading.
        val next = if (viewModel.prefHelper.activeCode == null) LoginScreenDestination else LoadingScreenDestination()
        // With inclusive = true the splash route itself is popped as well, so Back from the next
        // screen never shows the splash again.
        navController.navigate(next) { popUpTo(SplashScreenDestination.route) { inclusive = true } }
    }
}

@OuterNavGraph
@Composable
fun BlackScreenWithCenteredText() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(R.string.xplus), color = Color.White, fontSize = 32.sp)
    }
}
