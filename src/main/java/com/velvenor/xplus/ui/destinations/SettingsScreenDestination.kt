/*
 * Maps the fixed route "settings_screen" to SettingsScreen and gives it the scope's navController
 * for onward navigation.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.settings.SettingsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SettingsScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "settings_screen"

    /**
     * No argument segments exist, so the full route is just the base route.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SettingsScreen(navController)
    }
}
