/*
 * Turns a requested navigation-arguments class into the matching destination's parsed arguments,
 * read from either a SavedStateHandle or a NavBackStackEntry. The reified extensions pass T's
 * Class to the matching overload. Each overload compares that Class with the known NavArgs classes
 * and calls that destination's argsFrom. Any other class throws IllegalStateException.
 */
package com.velvenor.xplus.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import com.velvenor.xplus.ui.destinations.LoadingScreenDestination
import com.velvenor.xplus.ui.destinations.SearchPlayerScreenDestination

inline fun <reified T: Any> SavedStateHandle.navArgs(): T  = navArgs(T::class.java, this)

inline fun <reified T: Any> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * Matching uses exact Class equality, so a subclass of a listed NavArgs class falls through to the
 * exception, and the final cast to T is unchecked.
 */
fun <T: Any> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    return when (argsClass) {
        LoadingScreenDestination.NavArgs::class.java ->
            LoadingScreenDestination.argsFrom(argsContainer)

        SearchPlayerScreenDestination.NavArgs::class.java ->
            SearchPlayerScreenDestination.argsFrom(argsContainer)

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}

/**
 * Has the same branches as the SavedStateHandle overload, so a new destination with arguments
 * needs a branch in both.
 */
fun <T: Any> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when (argsClass) {
        LoadingScreenDestination.NavArgs::class.java ->
            LoadingScreenDestination.argsFrom(argsContainer)

        SearchPlayerScreenDestination.NavArgs::class.java ->
            SearchPlayerScreenDestination.argsFrom(argsContainer)

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}
