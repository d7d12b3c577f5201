/*
 * Maps "splash_screen" to SplashScreen with the scope's navController; the Unit scope type means
 * the destination has no navigation arguments.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.splashScreen.SplashScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SplashScreenDestination : DirectionDestination {

    /**
     * Invoking the object yields it as a Direction for navigation calls.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "splash_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SplashScreen(navController)
    }
}
