/*
 * Declares the app's two navigation graphs. The outer graph starts at the splash destination and
 * holds the inner graph, which starts at home, as its only nested graph. A destination is
 * reachable by route through a graph's destinationsByRoute only if it appears in that graph's own
 * list, because nested graphs' destinations are not merged in.
 */
package com.velvenor.xplus.ui

import com.velvenor.xplus.ui.destinations.AppNavigationDrawerDestination
import com.velvenor.xplus.ui.destinations.BlackScreenWithCenteredTextDestination
import com.velvenor.xplus.ui.destinations.FavoriteScreenDestination
import com.velvenor.xplus.ui.destinations.HomeScreenDestination
import com.velvenor.xplus.ui.destinations.LoadingScreenDestination
import com.velvenor.xplus.ui.destinations.LockedCategoryScreenDestination
import com.velvenor.xplus.ui.destinations.LoginScreenDestination
import com.velvenor.xplus.ui.destinations.SearchPlayerScreenDestination
import com.velvenor.xplus.ui.destinations.SearchScreenDestination
import com.velvenor.xplus.ui.destinations.SettingsScreenDestination
import com.velvenor.xplus.ui.destinations.SplashScreenDestination

object NavGraphs {

    /**
     * inner is declared before outer because outer's initializer reads it, and the object's
     * properties are initialized in declaration order.
     */
    val inner = NavGraph(
        route = "inner",
        startRoute = HomeScreenDestination,
        destinations = listOf(
            FavoriteScreenDestination,
            HomeScreenDestination,
            SearchScreenDestination,
            SearchPlayerScreenDestination,
            SettingsScreenDestination,
            LockedCategoryScreenDestination,
        )
    )

    /**
     * The start route here, SplashScreenDestination, also appears in this graph's own destinations
     * list, as HomeScreenDestination does for inner.
     */
    val outer = NavGraph(
        route = "outer",
        startRoute = SplashScreenDestination,
        destinations = listOf(
            LoadingScreenDestination,
            LoginScreenDestination,
            AppNavigationDrawerDestination,
            SplashScreenDestination,
            BlackScreenWithCenteredTextDestination,
        ),
        nestedNavGraphs = listOf(
            inner
        )
    )
}
