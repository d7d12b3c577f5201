/*
 * Builds the app's TV navigation shell: a modal drawer that holds a column of route items plus
 * live and favorites lists, drawn over a nested host for the inner navigation graph. The
 * NavigationViewModel comes from Koin, built with the activity's events counter flow, and is
 * handed to every descendant through NavViewModelProvider. Its DrawerController carries the shared
 * state: drawer visibility and open state, the selected route, and whether the item column has
 * focus. Each item click first sets the controller's route and then edits the shared
 * NavHostController's back stack. Focus changes on the item column flow back into the controller,
 * which decides which items stay enabled.
 */
package com.velvenor.xplus.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Icon
import androidx.tv.material3.ModalNavigationDrawer
import com.velvilia.app.R
import com.ramcosta.composedestinations.DestinationsNavHost
import com.velvenor.xplus.MainActivity
import com.velvenor.xplus.ui.NavGraphs
import com.velvenor.xplus.ui.destinations.FavoriteScreenDestination
import com.velvenor.xplus.ui.destinations.HomeScreenDestination
import com.velvenor.xplus.ui.destinations.LockedCategoryScreenDestination
import com.velvenor.xplus.ui.destinations.SearchPlayerScreenDestination
import com.velvenor.xplus.ui.destinations.SearchScreenDestination
import com.velvenor.xplus.ui.destinations.SettingsScreenDestination
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.destinations.OuterNavGraph
import com.velvenor.xplus.ui.navigation.uiComponents.navigationItems.NavigationItem
import com.velvenor.xplus.ui.navigation.uiComponents.navigationItems.UpdateNavigationItem
import com.velvenor.xplus.ui.navigation.uiComponents.navigationLists.FavoritesNavigationLists
import com.velvenor.xplus.ui.navigation.uiComponents.navigationLists.LiveNavigationLists
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Has no default value, so reading it anywhere outside the CompositionLocalProvider in
 * AppNavigationDrawer throws an IllegalStateException with this message.
 */
val NavViewModelProvider = compositionLocalOf<NavigationViewModel> {
    error("NO Nav viewModel found")
}

/**
 * Composition runs in this order: fetch the view model, trigger the category load, then provide
 * the view model and lay out the drawer around the nested nav host.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@OuterNavGraph
@Composable
fun AppNavigationDrawer() {
    // The cast throws ClassCastException unless the composable is hosted directly by MainActivity,
    // so this drawer can only be used there.
    val eventsCounterFlow = (LocalContext.current as MainActivity).eventsCounterFlow
    // The flow is passed as a Koin parameter so the view model's factory receives it.
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so recompositions
    // reuse the same view model and ignore later parameter values.
    val navViewModel =
        koinViewModel<NavigationViewModel>(parameters = { parametersOf(eventsCounterFlow) })
    val drawerController = navViewModel.drawerController
    // rememberNavController keeps one controller across recompositions. The item click handlers
    // and DestinationsNavHost share it, so a click changes what the host shows.
    val navController: NavHostController = rememberNavController()
    val liveTvSectionController = navViewModel.liveSectionTvController
    LaunchedEffect(key1 = Unit) {
        delay(1000)
    }
    // This call sits in the composable body rather than in an effect, so it runs on each
    // recomposition of this function, not only the first.
    liveTvSectionController.getCategories()

    // Everything composed inside this block can read the view model through NavViewModelProvider.
    // That includes the two lists and the screens of the inner graph.
    CompositionLocalProvider(value = NavViewModelProvider provides navViewModel) {
        // The gradient runs from 80% opaque black to transparent along the horizontal axis and
        // darkens the content behind the open drawer.
        val scrimBrush = Brush.horizontalGradient(
            listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)
        )
        // Drawer content is only emitted while isDrawerVisible is true; otherwise the drawer slot
        // is empty. The open and closed state is owned by the controller's currentDrawerState.
        ModalNavigationDrawer(
            drawerContent = {
                if (navViewModel.drawerController.isDrawerVisible.value)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        /// **********************  Navigation Items  ********************

                        Box(contentAlignment = Alignment.TopStart) {
                            // Five enable flags, kept across recompositions by remember. The four
                            // items below use indices 0 to 3, and the code further down indexes
                            // this list by NavigationRoute ordinal. NavigationRoute must therefore
                            // have at most five entries, and its order must match the item order
                            // for the right item to stay enabled.
                            val handleSelectedNavItemApplyStatus =
                                remember {
                                    List(5) { mutableStateOf(true) }
                                }
                            // While the drawer has focus every item is enabled; otherwise only the current route's item
                            val parentHasFocus = drawerController.parentFocusFlow.collectAsState()
                            // The flags are rewritten on every recomposition, driven by the
                            // collected focus state.
                            if (parentHasFocus.value) {
                                handleSelectedNavItemApplyStatus.forEach {
                                    it.value = true
                                }
                            } else {
                                // Example: focus leaves the column while the current route is
                                // Search. All five flags become false, then the flag at Search's
                                // ordinal is set back to true. Only the Search item stays enabled,
                                // so focus re-entering the drawer can land on it.
                                handleSelectedNavItemApplyStatus.forEach {
                                    it.value = false
                                }
                                handleSelectedNavItemApplyStatus[drawerController.currentNavigationRoute.value.ordinal].value =
                                    true
                            }

                            // hasFocus is true while the column or any child holds focus. Moving
                            // into or out of the item list therefore flips parentFocusFlow, which
                            // recomposes the enable logic above.
                            Column(modifier = Modifier.onFocusEvent {
                                drawerController.changeParentFocusState(it.hasFocus)
                            }, verticalArrangement = Arrangement.Top, Alignment.CenterHorizontally) {
                                val currentBackStackEntry by navController.currentBackStackEntryAsState()
                                Spacer(modifier = Modifier.height(16.dp))
                                // Color.Unspecified tint draws the drawable in its own colors
                                // instead of a single tint.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_xplus_new),
                                    modifier = Modifier.size(width = 80.dp, height = 35.dp),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                                Spacer(modifier = Modifier.height(40.dp))

                                //region  Live
                                ///****************************  Live ******************************
                                NavigationItem(
                                    drawerMenuEnabled = handleSelectedNavItemApplyStatus[0],
                                    drawerState = drawerController.isDrawerOpened,
                                    currentRouteIsSelected = drawerController.isNavigationItemSelected(
                                        DrawerController.NavigationRoute.Live
                                    ),
                                    itemTitle = stringResource(R.string.live),
                                    icon = R.drawable.ic_tv,
                                    isNotification = { false },
                                    onClick = {
                                        drawerController.changeRoute(DrawerController.NavigationRoute.Live)

                                        if (navController.currentDestination?.route != HomeScreenDestination.route) {
                                            // Popping before navigating makes Home replace the top
                                            // entry instead of stacking on it. The route check
                                            // skips both steps when Home is already on top.
                                            navController.popBackStack()
                                            navController.navigate(HomeScreenDestination.route)
                                        }
                                    }
                                )
                                //endregion

                                //region  Settings
                                ///**************************** Settings ***********************************
                                NavigationItem(
                                    drawerMenuEnabled = handleSelectedNavItemApplyStatus[1],
                                    drawerState = drawerController.isDrawerOpened,
                                    currentRouteIsSelected = drawerController.isNavigationItemSelected(
                                        DrawerController.NavigationRoute.Setting
                                    ),
                                    itemTitle = stringResource(R.string.settings),
                                    icon = Icons.Filled.Settings,
                                    isNotification = { false },
                                    onClick = {
                                        drawerController.changeRoute(DrawerController.NavigationRoute.Setting)

                                        if (navController.currentDestination?.route != LockedCategoryScreenDestination.route) {
                                            // If LockedCategoryScreen is on top, the click only
                                            // pops it and returns to the screen underneath.
                                            // Otherwise Settings replaces the top entry unless
                                            // Settings is already shown.
                                            if (navController.currentDestination?.route != SettingsScreenDestination.route) {
                                                navController.popBackStack()
                                                navController.navigate(SettingsScreenDestination.route)
                                            }
                                        } else {
                                            // This is the branch where LockedCategoryScreen is on
                                            // top, so no navigate call follows the pop.
                                            navController.popBackStack()
                                        }
                                    })
                                //endregion

                                //region  Search
                                ///************************** Search *************************************
                                NavigationItem(
                                    drawerMenuEnabled = handleSelectedNavItemApplyStatus[2],
                                    drawerState = drawerController.isDrawerOpened,
                                    currentRouteIsSelected = drawerController.isNavigationItemSelected(
                                        DrawerController.NavigationRoute.Search
                                    ),
                                    itemTitle = stringResource(R.string.search),
                                    icon = Icons.Filled.Search,
                                    isNotification = { false },
                                    onClick = {
                                        drawerController.changeRoute(DrawerController.NavigationRoute.Search)

                                        if (navController.currentDestination?.route != SearchPlayerScreenDestination.route) {
                                            // Same pattern as Settings. When SearchPlayerScreen is
                                            // on top, the click just pops it. Otherwise Search
                                            // replaces the top entry unless it is already showing.
                                            if (navController.currentDestination?.route != SearchScreenDestination.route) {
                                                navController.popBackStack()
                                                navController.navigate(SearchScreenDestination.route)
                                            }
                                        } else {
                                            navController.popBackStack()
                                        }
                                    })
                                //endregion

                                //region  Favorites
                                ///**************************** Favorites **********************************
                                NavigationItem(
                                    drawerMenuEnabled = handleSelectedNavItemApplyStatus[3],
                                    drawerState = drawerController.isDrawerOpened,
                                    currentRouteIsSelected = drawerController.isNavigationItemSelected(
                                        DrawerController.NavigationRoute.Favorite
                                    ),
                                    itemTitle = stringResource(R.string.favorites),
                                    icon = Icons.Default.Favorite,
                                    isNotification = { navViewModel.isUpdated.value },
                                    onClick = {
                                        drawerController.changeRoute(DrawerController.NavigationRoute.Favorite)
                                        if (navController.currentDestination?.route != FavoriteScreenDestination.route) {

                                            // The top entry is replaced only when Favorites isn't
                                            // already shown, so a repeat click does nothing to the
                                            // back stack.
                                            navController.popBackStack()

                                            navController.navigate(FavoriteScreenDestination.route)
                                            // The refresh runs only on an actual navigation to
                                            // Favorites, after the destination is pushed, not when
                                            // Favorites is already on top.
                                            navViewModel.refreshFavoriteSection()
                                        }

                                    })
                                //endregion

                                //region  Update
                                ///**************************  Update  **************************************
                                val activity = LocalContext.current as MainActivity
                                // The item is focusable only while navViewModel.isUpdated is
                                // false. The same flag drives the Favorites item's notification
                                // lambda, and selecting this item calls update() on the hosting
                                // MainActivity.
                                UpdateNavigationItem(
                                    isNavigationDrawerOpened = drawerController.isDrawerOpened,
                                    isFocusable = !navViewModel.isUpdated.value,
                                    onSelected = { activity.update() })
                                //endregion
                            }
                        }


                        // Both lists sit to the right of the item column in the Row and take the
                        // view model directly rather than through the composition local.
                        LiveNavigationLists(viewModel = navViewModel)
                        FavoritesNavigationLists(viewModel = navViewModel)


                    }
            },
            scrimBrush = scrimBrush,
            drawerState = drawerController.currentDrawerState,
        ) {
            // Hosts NavGraphs.inner with the same controller the drawer items pop and navigate, so
            // the drawer changes what is shown here. The drawer and its scrim draw over this
            // content.
            DestinationsNavHost(
                navGraph = NavGraphs.inner,
                navController = navController,

                )
        }
    }
}
