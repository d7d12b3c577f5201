/*
 * Renders a controller's channel list as a vertical lazy list, in four variants: live or favorite
 * channels, each for TV or touch. Every variant takes its controller and the drawer controller
 * from the navigation view model and keeps scroll position in the controller's column state, so
 * position survives recomposition. The TV variants use the controller's TV column state and the
 * touch variants use its plain column state. Live lists also show a header with the selected
 * category and channel count, and hand each row a focus requester by index. Row content comes from
 * item builders that are called with the list scope and the row index.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Text
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.navigation.controllers.LiveSectionController
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

// ── Composable roots ─────────────────────────────────────────────────────────

@Composable
fun ChannelsTvListLive(viewModel: NavigationViewModel) {

    val focusManager = LocalFocusManager.current

    val liveSectionTvController = viewModel.liveSectionTvController
    val drawerController = viewModel.drawerController
    val channels = liveSectionTvController.channels

    // One requester per channel, so row i gets requesters[i]. For example, 10 channels give
    // requesters at indices 0 to 9. The list is rebuilt only when the channel count changes. If
    // the contents change but the count stays the same, the existing requesters are reused.
    val focusRequesters = remember(channels.value.size) {
        List(channels.value.size) { FocusRequester() }
    }

    TvLazyColumn(
        modifier = Modifier.padding(horizontal = 4.dp),
        state = liveSectionTvController.channelsTvColumnState
    ) {
        // Because the header is a sticky header inside the list, it stays pinned at the top while
        // the rows scroll under it.
        stickyHeader {
            channelsStickyHeader(liveSectionTvController, channels)
        }
        // Each row gets the same key builder and content type as the touch live list, so the two
        // variants treat rows the same way.
        items(
            count = channels.value.size,
            key = LiveChannelKey(channels),
            contentType = LiveChannelClass
        ) { index ->
            ChannelsTvListLiveItem(channels, liveSectionTvController, focusRequesters, drawerController, viewModel, focusManager)(this, index)
        }
    }
}

/**
 * The touch variant of the live list.
 */
@Composable
fun ChannelsListLive(viewModel: NavigationViewModel) {
    val liveSectionTvController = viewModel.liveSectionTvController
    val drawerController = viewModel.drawerController
    val channels = liveSectionTvController.channels

    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Here the header sits in the Column above the LazyColumn, not inside it, so it never
        // scrolls with the rows.
        channelsStickyHeader(liveSectionTvController, channels)
        val focusRequesters = remember(channels.value.size) {
            List(channels.value.size) { FocusRequester() }
        }
        val focusManager = LocalFocusManager.current
        LazyColumn(
            state = liveSectionTvController.channelsColumnState
        ) {
            items(
                count = channels.value.size,
                key = LiveChannelKey(channels),
                contentType = LiveChannelClass
            ) { index ->
                ChannelsListLiveItem(channels, liveSectionTvController, focusRequesters, drawerController, viewModel, focusManager)(this, index)
            }
        }
    }
}

/**
 * Favorite lists have no header, no focus requesters and no content type. Only count and key are
 * passed for each row.
 */
@Composable
fun ChannelsTvListFavorite(viewModel: NavigationViewModel) {
    val favoriteSectionController = viewModel.favoriteSectionController
    val drawerController = viewModel.drawerController
    TvLazyColumn(
        modifier = Modifier.padding(horizontal = 4.dp),
        state = favoriteSectionController.channelsTvColumnState
    ) {
        // The channels state is read inside the list builder, so changes to it rebuild the item
        // count.
        val channels = favoriteSectionController.channels
        items(
            count = channels.value.size,
            key = FavoriteChannelKey(channels)
        ) { index ->
            ChannelsTvListFavoriteItem(channels, favoriteSectionController, viewModel, drawerController)(this, index)
        }
    }
}

/**
 * Touch variant of the favorite list, using the plain column state and FavoriteChannelItem as its
 * row builder.
 */
@Composable
fun ChannelsListFavorite(viewModel: NavigationViewModel) {
    val favoriteSectionController = viewModel.favoriteSectionController
    val drawerController = viewModel.drawerController
    LazyColumn(
        modifier = Modifier.padding(horizontal = 4.dp),
        state = favoriteSectionController.channelsColumnState
    ) {
        val channels = favoriteSectionController.channels
        items(
            count = channels.value.size,
            key = FavoriteChannelKey(channels)
        ) { index ->
            FavoriteChannelItem(channels, favoriteSectionController, viewModel, drawerController)(this, index)
        }
    }
}

/** Name of the selected category (N/A when it is not in the list) and the channel count. */
@Composable
private fun channelsStickyHeader(liveSectionTvController: LiveSectionController, channels: MutableState<List<ChannelUiDto>>) {
    // The id is read through intValue, and the match is made against each category's id.
    val selectedCategoryIdInLive = liveSectionTvController.selectedCategoryId
    // Falls back to "N/A" when the selected category is not in the list
    val categoryName = try {
        // first throws when no category matches. For example, a selected id of 5 with no category
        // 5 gives "N/A", and so does an empty category list. Because the catch takes any
        // Throwable, any other failure while reading the categories also shows "N/A".
        liveSectionTvController.categories.value
            .first { it.id == selectedCategoryIdInLive.intValue }.name
    } catch (e: Throwable) {
        "N/A"
    }
    Row(
        modifier = Modifier
            .width(250.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .border(1.dp, Color.White, shape = RoundedCornerShape(8.dp))
            .background(Color.Black)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = categoryName)
        // The count is the size of the whole list, not of the visible rows.
        Text(text = channels.value.size.toString())
    }
}
