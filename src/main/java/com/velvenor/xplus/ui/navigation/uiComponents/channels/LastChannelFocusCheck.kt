/*
 * Wraps focus from the last live channel back to the first. On the last row, it clears focus and
 * then, in a coroutine, scrolls the channel column to the top and focuses the first row.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.uiDto.ChannelUiDto
import kotlinx.coroutines.launch

class LastChannelFocusCheck(
    private val index: Int,
    private val channels: MutableState<List<ChannelUiDto>>,
    private val focusManager: FocusManager,
    private val viewModel: NavigationViewModel,
    private val focusRequesters: List<FocusRequester>,
) : (() -> Boolean) {
    override fun invoke(): Boolean {
        // Returns true only for the last row, for example index 4 in a list of 5.
        val lastItem = index == channels.value.lastIndex
        if (lastItem) {
            focusManager.clearFocus(true)
            viewModel.viewModelScope.launch {
                try {
                    viewModel.liveSectionTvController.channelsColumnState.scrollToItem(0)
                    // Runs only after the scroll completes, because scrollToItem suspends.
                    focusRequesters[0].requestFocus()
                } catch (e: Throwable) {
                    // a failed scroll or focus request is ignored
                }
            }
        }
        return lastItem
    }
}
