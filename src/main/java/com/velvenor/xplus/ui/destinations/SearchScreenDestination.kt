/*
 * Maps "search_screen" to SearchScreen, passing destinationsNavigator where the sibling
 * destinations pass navController.
 */
package com.velvenor.xplus.ui.destinations

import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.search.SearchScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SearchScreenDestination : DirectionDestination {

    /**
     * Returning this lets SearchScreenDestination() be passed straight to navigation calls as a
     * Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "search_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SearchScreen(destinationsNavigator)
    }
}
