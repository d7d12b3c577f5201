package com.velvenor.xplus.ui.search.playerScreen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.velvenor.xplus.ui.exoPlayer.ExoPlayerScreen
import com.velvenor.xplus.ui.navigation.NavViewModelProvider
import com.velvenor.xplus.ui.navigation.destinations.InnerNavGraph
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Plays the channel chosen on the search screen, with today's EPG; Back returns to the results.
 */
@InnerNavGraph
@Composable
fun SearchPlayerScreen(id: Int) {
    val navViewModel = NavViewModelProvider.current
    // The channel id goes first, as the Koin definition takes its parameters by position.
    val viewModel = koinViewModel<SearchPlayerViewModel> { parametersOf(id, navViewModel) }
    BackHandler(navViewModel.drawerController.isDrawerVisible.value) {
        navViewModel.drawerController.vanishDrawer()
    }
    ExoPlayerScreen(controller = viewModel.controller)
}
