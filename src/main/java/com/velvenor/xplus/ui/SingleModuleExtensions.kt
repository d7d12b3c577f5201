package com.velvenor.xplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.velvenor.xplus.ui.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use it to determine the start [TypedDestination]
 */
val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

/**
 * Returns the [TypedDestination] from this [NavBackStackEntry]
 */
fun NavBackStackEntry.appDestination() = destination() as TypedDestination<*>

/**
 * Returns a [Flow] of the current [TypedDestination] for the given [NavController]
 */
val NavController.appCurrentDestinationFlow : Flow<TypedDestination<*>>
    get() = currentDestinationFlow.map { it as TypedDestination<*> }

/**
 * Returns a [State] of the current [TypedDestination] for the given [NavController]
 */
@Composable
fun NavController.appCurrentDestinationAsState() = appCurrentDestinationFlow.collectAsState(null)


//REGION DEPRECATED APIs
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
@Deprecated("Api will be removed! Use `startAppDestination` instead.", ReplaceWith("startAppDestination"))
val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

/**
 * Returns the [TypedDestination] from this [NavBackStackEntry]
 */
@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination()"))
val NavBackStackEntry.navDestination get() = appDestination()

/**
 * Looks the destination up in the passed graph, outer by default. The cast throws
 * ClassCastException if the result is not a TypedDestination.
 */
@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.outer) = destination(navGraph) as TypedDestination<*>

/**
 * A call with no argument resolves to the parameterless appDestination() above, since Kotlin
 * prefers the overload that needs no default values. This one runs only when a graph is passed
 * explicitly.
 */
@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.outer) = destination(navGraph) as TypedDestination<*>

//ENDREGION
