/*
 * Shows the favorites panel of the navigation drawer: a translucent gray row with a favorite
 * channel list and a favorite EPG list, both fed by the shared NavigationViewModel. Nothing is
 * emitted unless the drawer is visible and the Favorite route is selected.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.navigationLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.uiComponents.channels.ChannelsListFavorite
import com.velvenor.xplus.ui.navigation.uiComponents.channels.ChannelsTvListFavorite
import com.velvenor.xplus.ui.navigation.uiComponents.epg.FavoriteEgpList

@Composable

fun FavoritesNavigationLists(viewModel: NavigationViewModel) {
    val drawerController = viewModel.drawerController
    // Both drawer states are read during composition, so a change to either one recomposes this
    // and adds or removes the row.
    if (drawerController.isDrawerVisible.value && drawerController.isNavigationItemSelected(
            DrawerController.NavigationRoute.Favorite
        )
    )
        Row(
            modifier = Modifier.background(color = Color.Gray.copy(alpha = .3f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The flow's current value picks the channel list: true gives the TV variant, false
            // the plain one, and a new value recomposes the row.
            if (viewModel.columnTypeFlow.collectAsState().value) {
                ChannelsTvListFavorite(viewModel)
            } else
                ChannelsListFavorite(viewModel = viewModel)
            FavoriteEgpList(viewModel = viewModel)
        }

}
