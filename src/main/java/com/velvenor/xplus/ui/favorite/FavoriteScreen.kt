/*
 * Shows the favorites section as a video player, building its view model with the shared
 * navigation view model and routing back presses.
 */
package com.velvenor.xplus.ui.favorite

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.exoPlayer.ExoPlayerScreen
import com.velvenor.xplus.ui.navigation.destinations.InnerNavGraph
import com.velvenor.xplus.ui.navigation.NavViewModelProvider
import com.velvenor.xplus.ui.sharedUi.ExitDialogInterceptor
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@InnerNavGraph
@Composable
fun FavoriteScreen(){

    val navViewModel = NavViewModelProvider.current
    // The navigation view model is passed as a Koin parameter; Koin resolves the other constructor
    // arguments.
    val favoriteViewModel=koinViewModel<FavoriteViewModel>(
        parameters = {
            parametersOf(navViewModel)
        }
    )

    ExitDialogInterceptor()
    // Registered after ExitDialogInterceptor, so while the drawer is visible this handler wins and
    // back closes the drawer instead.
    BackHandler(navViewModel.drawerController.isDrawerVisible.value) {
        navViewModel.drawerController.vanishDrawer()
    }

    ExoPlayerScreen(controller = favoriteViewModel.controller)
}
