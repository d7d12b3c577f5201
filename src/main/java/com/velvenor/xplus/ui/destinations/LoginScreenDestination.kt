/*
 * Maps the fixed route "login_screen" to LoginScreen and hands it the scope's navController, so
 * the screen runs its own navigation.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.login.LoginScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LoginScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "login_screen"

    /**
     * Route equals baseRoute because this destination takes no arguments to append.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LoginScreen(navController)
    }
}
