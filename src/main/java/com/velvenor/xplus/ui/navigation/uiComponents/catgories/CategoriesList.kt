/*
 * Shows the live section's categories as a TV column, one card for each category, but only while
 * the category list is open. Pressing up on the first card or down on the last one moves focus to
 * the other end of the list. It does this by clearing focus, scrolling the shared column state and
 * then focusing that card's requester. Selecting a card opens the channel list and loads the
 * category's channels only when the category is not already selected. All state is read from and
 * written to the view model's liveSectionTvController.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.catgories

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.tv.foundation.lazy.list.TvLazyColumn
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import kotlinx.coroutines.launch

@Composable
fun CategoriesList(viewModel: NavigationViewModel){
    // This is used only by the wrap handlers, which force-clear focus before moving it to the
    // other end of the list.
    val focusManager = LocalFocusManager.current
    // Each card takes the requester at its own index; rebuilt when the category count changes.
    val focusRequesters = remember(viewModel.liveSectionTvController.categories.value.size) {
        List(viewModel.liveSectionTvController.categories.value.size) { FocusRequester() }
    }

    val liveSectionTvController = viewModel.liveSectionTvController

        val liveSectionCategoryListOpened =
            liveSectionTvController.isLiveCategoryListOpened.value
        // Nothing is composed while the category list is closed.
        if (liveSectionCategoryListOpened) {

            // The wrap handlers scroll this same categoryColumnState, so their scrolls move this
            // column.
            TvLazyColumn(modifier = Modifier.padding(horizontal = 4.dp), state = liveSectionTvController.categoryColumnState) {
                val categories = liveSectionTvController.categories.value
                // The list position index picks the focus requester and drives the wrap checks,
                // while category.id drives selection and focus tracking.
                items(categories.size) { index ->
                    val category = liveSectionTvController.categories.value[index]
                    // onUpPressed and onDownPressed return true only when they perform the wrap
                    // themselves.
                    CategoryCard(
                        externalFocusRequester = focusRequesters[index],
                        selectedIndex = liveSectionTvController.selectedCategoryId,
                        isWithImage = !viewModel.liteModeFLow.collectAsState().value,
                        index = category.id,
                        category = category,
                        onUpPressed = {
                            // Wrap focus from the first category to the last one
                            if (index == 0) {
                                // Passing force clears focus from the current card even if that
                                // card would otherwise refuse to give it up.
                                focusManager.clearFocus(force = true)
                                // Focus is requested after the scroll ends in the same coroutine,
                                // so the last card is laid out and its requester attached.
                                viewModel.viewModelScope.launch {
                                    // With 5 categories lastIndex is 4, so this scrolls to item 4
                                    // and then focuses focusRequesters[4].
                                    viewModel.liveSectionTvController.categoryColumnState.scrollToItem(categories.lastIndex)
                                    focusRequesters[categories.lastIndex].requestFocus()
                                }
                            }
                            index == 0
                        },
                        onDownPressed = {
                            // Wrap focus from the last category back to the first one
                            if(index == categories.lastIndex){
                                focusManager.clearFocus(force = true)
                                // viewModelScope outlives this composition, so the scroll and
                                // focus request still run if the card recomposes in the meantime.
                                viewModel.viewModelScope.launch {
                                    viewModel.liveSectionTvController.categoryColumnState.scrollToItem(0)
                                    focusRequesters[0].requestFocus()
                                }
                            }
                            categories.lastIndex == index
                        },
                        onSelected = {
                            liveSectionTvController.isLiveChannelListOpened.value = true
                            if (liveSectionTvController.selectedCategoryId.intValue != category.id) {
                                // Channels are fetched only when the selected id changes, so
                                // selecting the current category again just reopens the channel
                                // list.
                                liveSectionTvController.getChannelsOfCategory(category.id)
                                liveSectionTvController.selectedCategoryId.intValue = category.id
                            }
                            liveSectionTvController.liveListCurrentFocusItemId = category.id
                        },
                        )
                }
            }

        }
    }
