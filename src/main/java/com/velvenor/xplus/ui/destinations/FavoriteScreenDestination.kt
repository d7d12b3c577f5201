/*
 * Routes "favorite_screen" to FavoriteScreen, which gets nothing from the navigation scope.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.favorite.FavoriteScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object FavoriteScreenDestination : DirectionDestination {

    /**
     * Lets callers write FavoriteScreenDestination() to get a Direction that has no arguments.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "favorite_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FavoriteScreen()
    }
}
