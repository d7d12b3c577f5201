/*
 * Builds and owns the favorites-section media player and wires it to state held by the shared
 * navigation view model. Construction takes the favorite section and drawer controllers from that
 * view model and clears EPG state when no favorite channels exist. It then builds an ExoPlayer
 * whose progressive sources load through dohClient's OkHttp data source factory. The resulting
 * ExoPLayerController gets the section's playable flow and callbacks that delegate channel
 * switching and drawer opening, and clearing the view model destroys it.
 */
package com.velvenor.xplus.ui.favorite

import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.velvenor.xplus.data.remote.retrofit.DohClient
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.ui.exoPlayer.ExoPLayerController
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.DrawerController
import com.velvenor.xplus.ui.navigation.controllers.FavoriteSectionController
import org.koin.android.annotation.KoinViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@KoinViewModel
class FavoriteViewModel(
    context: Application,
    navigationViewModel: NavigationViewModel,
    accessErrorsUseCase: AccessErrorsUseCase,
    private val accessMediaPlayerUseCase: AccessMediaPlayerUseCase
):ViewModel(),KoinComponent {

    private val favoriteSectionController: FavoriteSectionController
    /**
     * Resolved lazily from Koin on first access, which happens inside init when the media source
     * factory is built.
     */
    val dohClient: DohClient by this.inject()
    /**
     * PREFER lets extension decoders take priority over platform decoders when both support a
     * format.
     */
    private val extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
    private val defaultHttpDataSourceFactory: DefaultHttpDataSource.Factory
    val drawerController:DrawerController
    val controller: ExoPLayerController



    init {
        favoriteSectionController = navigationViewModel.favoriteSectionController
        if (favoriteSectionController.channels.value.isEmpty()) {
            // No favorite channels: clear any EPG data and selection
            favoriteSectionController.channelsEpgs.value = emptyMap()
            favoriteSectionController.epgSelectedChannel.value = null
        }
        navigationViewModel.favoriteSectionController.checkIfEmpty()
        defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("X-Plus 371")
            .setAllowCrossProtocolRedirects(true)
        drawerController = navigationViewModel.drawerController
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(extensionRendererMode)
            .setMediaCodecSelector(MediaCodecSelector.DEFAULT)

        // Every progressive media item is fetched through dohClient's factory rather than a
        // default HTTP source.
        val progressiveMediaSourceFactory = ProgressiveMediaSource.Factory(dohClient.okHttpDataSourceFactory)
        val player: ExoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(progressiveMediaSourceFactory)
            .build()
        // Created locally and handed only to the controller, so no other member of this class
        // reads or writes it.
        val isRefreshing = mutableStateOf(false)
        // The channel callbacks and showDrawer are lambdas, so they reach the controllers only at
        // the moment they are invoked.
        controller = ExoPLayerController(
            exoPlayer = player,
            accessMediaPlayerUseCase = accessMediaPlayerUseCase,
            accessErrorsUseCase = accessErrorsUseCase,
            mediaFlow = favoriteSectionController.playableFlow,
            isRefreshing = isRefreshing,
            isDrawerVisible = navigationViewModel.drawerController.isDrawerVisible,
            onPlayPrevChannel = {favoriteSectionController.playPrevChannel()},
            onPlayNextChannel = {favoriteSectionController.playNextChannel()},
            onPlayLastChannel = {favoriteSectionController.playLastChannel()},
            showDrawer = { drawerController.openDrawer() }
        )

    }

    override fun onCleared() {
        Log.d("FavoriteViewModel","clear fav view model")
        super.onCleared()
        // The controller holds the player built in init, and this call is the only teardown the
        // view model performs.
        controller.destroy()
    }
}
