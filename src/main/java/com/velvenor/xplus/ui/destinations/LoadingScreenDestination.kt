/*
 * Describes the loading screen as a navigation destination with one optional Boolean argument,
 * isForce. invoke builds the concrete route to navigate to, and route and arguments declare the
 * pattern the NavHost matches. argsFrom reads isForce back from a Bundle or SavedStateHandle, and
 * Content passes it with the navController to LoadingScreen.
 */
package com.velvenor.xplus.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.velvenor.xplus.ui.LoadingScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LoadingScreenDestination : TypedDestination<LoadingScreenDestination.NavArgs> {

    /**
     * Unpacks a NavArgs and builds the same Direction that the Boolean overload would build.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(isForce)
    }

    operator fun invoke(
        isForce: Boolean = false,
    ): Direction {
        // isForce is always written into the query, even when it keeps its default.
        return Direction(
            route = "$baseRoute" +
                    "?isForce=${DestinationsBooleanNavType.serializeValue(isForce)}"
        )
    }

    override val baseRoute = "loading_screen"

    /**
     * isForce has a default, so it is an optional query argument rather than a path segment.
     */
    override val route = "$baseRoute?isForce={isForce}"

    override val arguments get() = listOf(
        navArgument("isForce") {
            type = DestinationsBooleanNavType
            defaultValue = false
        }
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (isForce) = navArgs
        LoadingScreen(navHostController = navController, isForce = isForce)
    }

    /**
     * A missing isForce reads as false, matching the declared default, so a route without the
     * query parameter still gives a usable NavArgs.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            isForce = DestinationsBooleanNavType.safeGet(bundle, "isForce") ?: false,
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            isForce = DestinationsBooleanNavType.get(savedStateHandle, "isForce") ?: false,
        )
    }

    data class NavArgs(
        val isForce: Boolean = false,
    )
}
