/*
 * Routes "home_screen" to HomeScreen, which, unlike the other destinations shown, is given the
 * scope's navigator.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.home.HomeScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object HomeScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "home_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Passes destinationsNavigator on so the home screen can make its own navigation calls.
        HomeScreen(destinationsNavigator)
    }
}
