package com.velvenor.xplus.ui.exoPlayer

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.velvenor.xplus.domain.models.StreamError
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.ui.uiDto.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Plays every Playable that mediaFlow publishes on exoPlayer, records stream errors and turns the
 * remote's keys into the callbacks of the screen that owns it.
 */
class ExoPLayerController(
    val exoPlayer: ExoPlayer,
    private val accessMediaPlayerUseCase: AccessMediaPlayerUseCase,
    private val accessErrorsUseCase: AccessErrorsUseCase,
    mediaFlow: Flow<Playable?>,
    /** True while the stream is buffering. */
    val isRefreshing: MutableState<Boolean>,
    /** While the drawer is shown it takes the keys, so the player ignores them. */
    val isDrawerVisible: State<Boolean>,
    private val onPlayPrevChannel: () -> Unit = {},
    private val onPlayNextChannel: () -> Unit = {},
    /** Called when the screen comes back, so the section replays its selected channel. */
    private val onPlayLastChannel: () -> Unit = {},
    private val showDrawer: () -> Unit = {},
    private val openEpgList: () -> Unit = {},
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var retryJob: Job? = null
    private var retries = 0
    var currentUrl: String? = null
        private set

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            isRefreshing.value = playbackState == Player.STATE_BUFFERING
            if (playbackState == Player.STATE_READY) retries = 0
        }

        override fun onPlayerError(error: PlaybackException) {
            val url = currentUrl ?: return
            accessErrorsUseCase(StreamError(error.errorCodeName, url))
            // A dropped live stream is tried again a few times before the player gives up.
            if (retries < MAX_RETRIES) {
                retries++
                retryJob = scope.launch {
                    delay(RETRY_DELAY_MS)
                    exoPlayer.prepare()
                    exoPlayer.play()
                }
            }
        }
    }

    init {
        exoPlayer.addListener(listener)
        scope.launch { mediaFlow.collect { play(it) } }
    }

    /**
     * A channel plays from the host list of the logged-in account; an EPG programme plays its own
     * playback url. Playable(0, "") (no channel) stops the player.
     */
    fun play(playable: Playable?) {
        retryJob?.cancel()
        retries = 0
        if (playable == null || (playable.channelId == 0 && playable.url.isEmpty())) {
            currentUrl = null
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
            return
        }
        val url = if (playable.isEpg) playable.url
        else runCatching { accessMediaPlayerUseCase.getChannelUrlFromId(playable.channelId) }.getOrDefault(playable.url)
        currentUrl = url
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun onStop() {
        retryJob?.cancel()
        exoPlayer.stop()
    }

    fun onStart() {
        // The section may have no selected channel yet.
        runCatching(onPlayLastChannel)
        if (currentUrl != null) {
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    /** Returns true when the key was used. */
    fun onKeyDown(keyCode: Int): Boolean {
        if (isDrawerVisible.value) return false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> onPlayNextChannel()
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> onPlayPrevChannel()
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT -> showDrawer()
            KeyEvent.KEYCODE_DPAD_RIGHT -> openEpgList()
            else -> return false
        }
        return true
    }

    fun destroy() {
        scope.cancel()
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }

    private companion object {
        const val MAX_RETRIES = 3
        const val RETRY_DELAY_MS = 3_000L
    }
}
