/*
 * Shows the live panel of the navigation drawer as a translucent gray row of categories, channels
 * and EPG, all driven by one NavigationViewModel. The row appears only while the drawer is visible
 * on the Live route. The back handler and dispose effect sit outside that check, so they last as
 * long as this composable does.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.navigationLists

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import com.velvenor.xplus.MainActivity
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.uiComponents.catgories.CategoriesList
import com.velvenor.xplus.ui.navigation.uiComponents.channels.ChannelsListLive
import com.velvenor.xplus.ui.navigation.uiComponents.channels.ChannelsTvListLive
import com.velvenor.xplus.ui.navigation.uiComponents.epg.EgpList

@Composable
fun LiveNavigationLists(viewModel: NavigationViewModel) {

    val drawerController = viewModel.drawerController
    // While the Live drawer is showing, back hides the drawer instead of reaching outer handlers;
    // otherwise back passes through.
    BackHandler(enabled = drawerController.isDrawerVisible.value && drawerController.currentNavigationRoute.value == DrawerController.NavigationRoute.Live) {
        drawerController.vanishDrawer()
    }
    if (drawerController.isDrawerVisible.value && drawerController.isNavigationItemSelected(
            DrawerController.NavigationRoute.Live
        )

    ) {

        Row(
                modifier = Modifier.background(color = Color.Gray.copy(alpha = .3f)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
            CategoriesList(viewModel = viewModel)

            if (viewModel.columnTypeFlow.collectAsState().value) {
                ChannelsTvListLive(viewModel)
            } else
                ChannelsListLive(viewModel = viewModel)
            EgpList(viewModel = viewModel)
        }


    }
    // Throws ClassCastException if the composition's context is not a MainActivity.
    val activity = LocalContext.current as MainActivity
    // Free cached images when this screen leaves composition
    DisposableEffect(Unit){
        onDispose {
            Log.d("LiveNavigationLists", "disposed")
            val imageLoader = Coil.imageLoader(activity)
            // The memory cache is nullable, so nothing happens without one; otherwise every cached
            // image is dropped, not just this screen's.
            imageLoader.memoryCache?.clear()

        }
    }

}
