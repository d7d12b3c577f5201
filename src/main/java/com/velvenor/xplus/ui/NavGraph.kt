/*
 * Describes one navigation graph for the compose-destinations NavGraphSpec interface: its route,
 * start route, own destinations and nested graphs.
 */
package com.velvenor.xplus.ui

import com.velvenor.xplus.ui.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
    /**
     * Built once from destinations at construction; if two share a route, associateBy keeps the
     * later one.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
