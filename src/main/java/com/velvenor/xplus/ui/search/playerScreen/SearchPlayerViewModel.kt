/*
 * Builds a media player for one channel and publishes that channel's playback data to it. During
 * construction, a renderer factory and a progressive media source, which reads through the data
 * source factory of the injected DohClient, are combined into an ExoPlayer. That player is wrapped
 * in a controller along with playableFlow and the two use cases. Init then loads the channel by id
 * on an IO coroutine and sets playableFlow on the main thread, so the controller receives the data
 * through the flow it already holds.
 */
package com.velvenor.xplus.ui.search.playerScreen

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.velvenor.xplus.common.utils.getCurrentTimeStamp
import com.velvenor.xplus.common.utils.getDayOfMonthFromTimestamp
import com.velvenor.xplus.data.remote.retrofit.DohClient
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.domain.useCase.GetChannelByIdUseCase
import com.velvenor.xplus.domain.useCase.GetEpgByChannelUseCase
import com.velvenor.xplus.ui.exoPlayer.ExoPLayerController
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.uiDto.Playable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchPlayerViewModel(
    context: Application,
    private val navigationViewModel: NavigationViewModel,
    private val getChannelByIdUseCase: GetChannelByIdUseCase,
    private val getEpgByChannelUseCase: GetEpgByChannelUseCase,
    private val accessMediaPlayerUseCase: AccessMediaPlayerUseCase,
    private val accessErrorsUseCase: AccessErrorsUseCase,
    private val id: Int
) : ViewModel(), KoinComponent {
    /**
     * Koin resolves this lazily on first access. Init reads it while building the player, so
     * DohClient must be registered before this view model is created.
     */
    val dohClient: DohClient by inject()

    /**
     * Stays null until getPlayable finishes. The controller is given this same flow as mediaFlow.
     */
    val playableFlow = MutableStateFlow<Playable?>(null)
    /**
     * In PREFER mode, extension renderers are tried ahead of platform decoders when both support a
     * format.
     */
    private val extensionRendererMode: Int = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
    private val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent("X-Plus 371")
        .setAllowCrossProtocolRedirects(true)
    val controller: ExoPLayerController

    init {

        val renderersFactory: RenderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(extensionRendererMode)
            .setMediaCodecSelector(MediaCodecSelector.DEFAULT)


        val player = ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(
                ProgressiveMediaSource.Factory(
                    dohClient.okHttpDataSourceFactory
                )
            )
            .build()


        // Both flags start false and are held only by the controller, not exposed by this view
        // model.
        val isDrawerVisible = mutableStateOf(false)
        val isRefreshing = mutableStateOf(false)

        // showDrawer opens the navigation drawer, while openEpgList does nothing on this screen.
        controller = ExoPLayerController(
            exoPlayer = player,
            accessMediaPlayerUseCase,
            accessErrorsUseCase,
            mediaFlow = playableFlow,
            isRefreshing,
            isDrawerVisible,
            showDrawer = { navigationViewModel.drawerController.openDrawer() },
            openEpgList = {},
        )



        // Runs last in init, so controller already holds playableFlow when the loaded playable is
        // published.
        getPlayable()
    }
    /**
     * Each call launches a new coroutine that overwrites playableFlow with its result.
     */
    fun getPlayable(){
        viewModelScope.launch(Dispatchers.IO) {
            // The async is awaited right away, so the lookup runs sequentially.
            val chDef = async { getChannelByIdUseCase.invoke(id) }
            val chInfo = chDef.await()
            // The day of the month picks the EPG entry. On the 14th, for example, epgs[14] is
            // used, and a missing day gives an empty list.
            val dayNumber = getCurrentTimeStamp().getDayOfMonthFromTimestamp()
            val playable = Playable(
                channelId = chInfo.channelId,
                url = chInfo.streamUrl,
                channelName = chInfo.streamTitle,
                channelNumber = chInfo.number,
                epgList = chInfo.epgs[dayNumber] ?: emptyList()
            )
            withContext(Dispatchers.Main) {
                playableFlow.value  = playable
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Lets the controller release the player it owns once this view model is gone.
        controller.destroy()
    }



}
