/*
 * Shows a query field above a lazy list of ChannelCard rows, all driven by SearchViewModel. Each
 * keystroke goes to onQueryChanged, which writes searchQuery and, after its search finishes,
 * searchResults. Both are Compose state read here, so the field and the list recompose on their
 * own. Choosing a row stores its id in the local selectedChannelId and navigates to
 * SearchPlayerScreenDestination with that id. The view model comes from Koin with the shared
 * navigation view model as its parameter, and Back closes the drawer while it is shown.
 */
package com.velvenor.xplus.ui.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.ui.destinations.SearchPlayerScreenDestination
import com.velvenor.xplus.ui.navigation.NavViewModelProvider
import com.velvenor.xplus.ui.navigation.destinations.InnerNavGraph
import com.velvenor.xplus.ui.navigation.uiComponents.channels.ChannelCard
import com.velvenor.xplus.ui.sharedUi.ExitDialogInterceptor
import com.velvenor.xplus.ui.theme.Black
import com.velvenor.xplus.ui.theme.CharcoalGray
import com.velvenor.xplus.ui.theme.NobelGray
import com.velvenor.xplus.ui.theme.Primary
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A name field over the matching channels. Choosing a channel plays it full screen; a long press
 * on it toggles its favourite state.
 */
@InnerNavGraph
@Destination
@Composable
fun SearchScreen(navigator: DestinationsNavigator) {
    val navViewModel = NavViewModelProvider.current
    // The navigation view model is passed to the Koin definition as a parameter; SearchViewModel
    // calls its refreshFavoriteSection after it stores a favourite change.
    val viewModel: SearchViewModel = koinViewModel { parametersOf(navViewModel) }
    // The lite mode flag is inverted: images are drawn only while lite mode is off.
    val isWithImage = !navViewModel.liteModeFLow.collectAsState().value
    // This screen never writes this state, so every card is given a list that reads as open.
    val isListOpened = remember { mutableStateOf(true) }
    // -1 means no channel has been chosen yet. The same state is passed to each card both as the
    // focused item id and as the selection.
    val selectedChannelId = remember { mutableStateOf(-1) }
    val focusManager = LocalFocusManager.current

    ExitDialogInterceptor()
    // The handler is enabled only while the drawer is visible. Otherwise Back is left to the other
    // handlers and the navigator.
    BackHandler(navViewModel.drawerController.isDrawerVisible.value) {
        navViewModel.drawerController.vanishDrawer()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Black)
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The keyboard action moves focus down, which reaches the first result card when there is
        // one.
        OutlinedTextField(
            modifier = Modifier.size(400.dp, 60.dp),
            value = viewModel.searchQuery.value,
            onValueChange = viewModel::onQueryChanged,
            placeholder = { Text(text = stringResource(R.string.channel_name)) },
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Primary,
                unfocusedIndicatorColor = Black,
                focusedTextColor = NobelGray,
                unfocusedTextColor = NobelGray,
                focusedContainerColor = CharcoalGray,
                unfocusedContainerColor = CharcoalGray
            ),
            shape = RoundedCornerShape(10.dp),
            keyboardActions = KeyboardActions { focusManager.moveFocus(FocusDirection.Down) },
            singleLine = true
        )
        // The list is rebuilt from searchResults.value on every recomposition, so a blank query
        // empties it at once.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Keying by channelId keeps each card's remembered FocusRequester attached to its
            // channel when the results change. LazyColumn needs unique keys, so two results with
            // the same channelId would throw. The up, down and left handlers return false, and the
            // long press does nothing here.
            items(viewModel.searchResults.value, key = { it.channelId }) { channel ->
                ChannelCard(
                    externalFocusRequester = remember { FocusRequester() },
                    channel = channel,
                    isListOpened = isListOpened,
                    focusItemId = selectedChannelId.value,
                    currentProgress = 0f,
                    isWithImage = isWithImage,
                    onLongPress = {},
                    selectedIndex = selectedChannelId,
                    hasRecord = false,
                    onFocusChanged = {},
                    onLeftPressed = { false },
                    onRightPressed = {},
                    onDownPressed = { false },
                    onUpPressed = { false },
                    onSelected = {
                        selectedChannelId.value = channel.channelId
                        navigator.navigate(SearchPlayerScreenDestination(channel.channelId))
                    }
                )
            }
        }
    }
}
