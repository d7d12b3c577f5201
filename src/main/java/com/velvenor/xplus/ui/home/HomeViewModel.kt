/*
 * Builds the home screen's ExoPlayer and wraps it in an ExoPLayerController that plays items from
 * the live-section controller's playable flow and calls back into it for channel switching and the
 * drawer. Digits passed to addNumber build up a channel number in currentNumber, and each one is
 * emitted to a shared flow. listenOnNumbers debounces that flow so that three seconds after the
 * last digit the number is handed to the live section to play. The player is created in init and
 * destroyed in onCleared, so it lives as long as this view model.
 */
package com.velvenor.xplus.ui.home

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeViewModel(
    context: Application,
    private val navigationViewModel: NavigationViewModel,
    private val accessMediaPlayerUseCase: AccessMediaPlayerUseCase,
    accessErrorsUseCase: AccessErrorsUseCase,
) : ViewModel(), KoinComponent {
    /**
     * Digits entered so far, as text. Empty means no number is pending; it is reset after a
     * confirmed search or when a fifth digit is pressed.
     */
    var currentNumber: MutableState<String> = mutableStateOf("")
    // A shared flow, not a state flow: the same number entered again is emitted again.
    private val actionsFlow = MutableSharedFlow<Int?>()
    /**
     * Resolved lazily by Koin on first read, which happens in init when the media source factory
     * is built.
     */
    val dohClient: DohClient by inject()

    private val liveSectionController = navigationViewModel.liveSectionTvController
    private val drawerController = navigationViewModel.drawerController
    private val extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
    private val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent("X-Plus 371")
        .setAllowCrossProtocolRedirects(true)
    val controller: ExoPLayerController

    init {
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(extensionRendererMode)
            .setMediaCodecSelector(MediaCodecSelector.DEFAULT)
        // Progressive media is fetched through the DohClient's OkHttp data source factory.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dohClient.okHttpDataSourceFactory)
        val exoPlayer = ExoPlayer.Builder(context, renderersFactory).setMediaSourceFactory(mediaSourceFactory).build()

        controller = ExoPLayerController(
            exoPlayer = exoPlayer,
            accessMediaPlayerUseCase = accessMediaPlayerUseCase,
            accessErrorsUseCase = accessErrorsUseCase,
            mediaFlow = liveSectionController.playableFlow,
            isRefreshing = mutableStateOf(false),
            isDrawerVisible = navigationViewModel.drawerController.isDrawerVisible,
            onPlayNextChannel = {
                liveSectionController.playNextChannel()
            },
            onPlayPrevChannel = {
                liveSectionController.playPrevChannel()
            },
            onPlayLastChannel = liveSectionController::playLastChannel,
            showDrawer = {
                liveSectionController.selectCategoryOfChannel()
                liveSectionController.scrollToChannel()
                drawerController.openDrawer()
            },
        )
        navigationViewModel.liveSectionTvController.scrollToIndex()
        refreshLiveSection()
        listenOnNumbers()
    }

    fun addNumber(num: Int) {
        viewModelScope.launch {
            // The length is checked before appending, so up to four digits are kept. For example,
            // "123" plus 4 gives "1234", and the next press clears the input and emits -1 instead
            // of appending.
            if (currentNumber.value.length > 3) {
                currentNumber.value = ""
                actionsFlow.emit(-1)
            } else {
                currentNumber.value += num
                // At most four digits, so toInt cannot overflow. Leading zeros are dropped: "07"
                // gives 7.
                actionsFlow.emit(currentNumber.value.toInt())
            }
        }
    }

    private fun refreshLiveSection() {
        liveSectionController.getCategories()
        liveSectionController.refreshChannels()
    }

    fun listenOnNumbers() {
        viewModelScope.launch {
            // Only the last emission of a three-second quiet period passes. Its value is ignored,
            // because confirmSearch reads currentNumber directly.
            actionsFlow.debounce(3_000).collect { _ ->
                confirmSearch()
            }
        }
    }

    private fun confirmSearch() {
        // Reached after a -1 overflow emission, which leaves currentNumber empty. Calling toInt on
        // an empty string would throw.
        if (currentNumber.value == "") {
            return
        }

        val number = currentNumber.value.toInt()
        // Cleared before playing, so the next digit starts a new number.
        currentNumber.value = ""
        navigationViewModel.liveSectionTvController.tryPlayChannelFromNumber(number)
    }

    fun listenOnEvents() {
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the player through its controller when the view model is cleared.
        controller.destroy()
    }
}
