/*
 * Binds the route "black_screen_with_centered_text" to BlackScreenWithCenteredText, as a
 * destination that takes no arguments.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.splashScreen.BlackScreenWithCenteredText
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BlackScreenWithCenteredTextDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "black_screen_with_centered_text"

    /**
     * With no arguments, the full route is the same as the base route, with no placeholders added.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BlackScreenWithCenteredText()
    }
}
