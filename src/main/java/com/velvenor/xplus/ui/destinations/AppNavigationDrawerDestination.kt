/*
 * Maps the fixed route "app_navigation_drawer" to the AppNavigationDrawer composable and takes no
 * navigation arguments.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.navigation.AppNavigationDrawer
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AppNavigationDrawerDestination : DirectionDestination {

    /**
     * Invoking the object returns itself as the Direction that is handed to the navigator.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "app_navigation_drawer"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AppNavigationDrawer()
    }
}
