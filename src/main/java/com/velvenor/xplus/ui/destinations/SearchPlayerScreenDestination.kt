/*
 * Describes the search player screen as a navigation destination with one required Int argument,
 * id. invoke appends the serialized id to baseRoute as a path segment, and route and arguments
 * declare the same pattern for the NavHost. argsFrom reads id back from a Bundle or
 * SavedStateHandle, and Content hands it to SearchPlayerScreen.
 */
package com.velvenor.xplus.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.velvenor.xplus.ui.search.playerScreen.SearchPlayerScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SearchPlayerScreenDestination : TypedDestination<SearchPlayerScreenDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(id)
    }

    operator fun invoke(
        id: Int,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "/${DestinationsIntNavType.serializeValue(id)}"
        )
    }

    override val baseRoute = "search_player_screen"

    /**
     * id is mandatory, so it is a path segment of the route.
     */
    override val route = "$baseRoute/{id}"

    /**
     * No defaultValue is set, so the argument is required and the route cannot match without an id
     * segment.
     */
    override val arguments get() = listOf(
        navArgument("id") {
            type = DestinationsIntNavType
        }
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (id) = navArgs
        SearchPlayerScreen(id = id)
    }

    /**
     * With no default to fall back on, a missing id throws RuntimeException instead of producing
     * NavArgs.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            id = DestinationsIntNavType.safeGet(bundle, "id") ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            id = DestinationsIntNavType.get(savedStateHandle, "id") ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val id: Int,
    )
}
