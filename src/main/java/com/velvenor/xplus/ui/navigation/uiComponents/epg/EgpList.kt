/*
 * Draws an electronic programme guide panel for one channel, with a header card and then either a
 * no-EPG message or a horizontal row holding a programme column and a date column. Both
 * composables read shared state from a section controller on the NavigationViewModel and write
 * back to it. Choosing an eligible programme hides the drawer, publishes a Playable flagged as EPG
 * and records the chosen programme id. Clicking a date card passes its index to
 * changeSelectionDate. The live variant also hides itself while the category list is open, and
 * focusing any of its programme cards opens that list.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.common.utils.convertTimestampToDateTime
import com.velvenor.xplus.common.utils.getCurrentTimeStamp
import com.velvenor.xplus.common.utils.getDayFromDate
import com.velvenor.xplus.common.utils.getDayOfMonthAndMonth
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import com.velvenor.xplus.ui.uiDto.Playable

/**
 * Live-TV variant with a fixed width of 250 dp, driven by liveSectionTvController.
 */
@Composable
fun EgpList(viewModel: NavigationViewModel) {
    val epgSectionController = viewModel.liveSectionTvController
    val drawerController = viewModel.drawerController
    // The whole panel is emitted only while the live category list is closed. Focusing a programme
    // card sets that flag to true, so the panel removes itself on the next recomposition.
    if (!epgSectionController.isLiveCategoryListOpened.value){
        Column(
            modifier = Modifier.width(250.dp)
        ) {
            // Each header field falls back to an empty string, or to 0 for the number, when no
            // channel is selected, so the header card still draws.
            val channelName = epgSectionController.epgSelectedChannel.value?.streamTitle ?: ""
            val channelNumber = epgSectionController.epgSelectedChannel.value?.number ?: 0
            val categoryName = epgSectionController.epgSelectedChannel.value?.categoryName ?: ""
            val channelImg = epgSectionController.epgSelectedChannel.value?.streamIcon ?: ""
            ChannelHeaderCard(channelName,channelImg,channelNumber,categoryName)
            // The emptiness test reads channelsEpgs, but the programme column below iterates epgs.
            // If channelsEpgs is non-empty while epgs is empty, an empty column is shown instead
            // of the message.
            if (epgSectionController.channelsEpgs.value.isEmpty()){
                Column {
                    Text(
                        text = stringResource(id = R.string.no_epg),
                        modifier = Modifier.width(220.dp)
                    )
                }
            }
            else{
                // Arrangement.End pushes the programme and date columns to the right edge of the
                // full-width row.
                LazyRow(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End

                ) {
                    item {
                        // The controller-owned egpColumnState keeps the programme list's scroll
                        // position across recompositions.
                        TvLazyColumn(
                            state = epgSectionController.egpColumnState,
                        ){
                            items(epgSectionController.epgs.value.size){index->
                                val epg = epgSectionController.epgs.value[index]
                                // A card counts as playing only when the entry's isPlaying flag is
                                // set and its stop value is lower than the current timestamp. For
                                // example, stop 1000 with current 1200 gives true, while stop
                                // equal to current gives false.
                                var isPlaying = false
                                if (epg.isPlaying){
                                    isPlaying = epg.stop < getCurrentTimeStamp()
                                }
                                // The card gets the selected EPG id state so it can compare it
                                // with its own epgId. onFocused opens the category list.
                                EbgCard(
                                    title = convertTimestampToDateTime(epg.start),
                                    isPlaying = isPlaying,
                                    epgTitle = epg.title,
                                    epgId = epg.id,
                                    epgEndTime = epg.stop,
                                    epgDate = epgSectionController.selectedEpgId,
                                    onFocused = {epgSectionController.isLiveCategoryListOpened.value = true},
                                    onEpgSelected = {
                                        if (isPlaying){
                                            // Stores the programme id as the live list's focus
                                            // item before playback is handed off. The favorite
                                            // variant skips this step.
                                            epgSectionController.setLiveListCurrentFocusItemId(epg.id)
                                            drawerController.vanishDrawer()
                                            // Writing playableFlow publishes the channel id and
                                            // the programme's playback URL, with isEpg set, to
                                            // whatever collects that flow.
                                            epgSectionController.playableFlow.value =
                                                Playable(
                                                    epg.channelId,
                                                    epg.playbackUrl,
                                                    isEpg = true
                                                )
                                            // Set last, so the selected-id state changes only
                                            // after a playable has been published.
                                            epgSectionController.selectedEpgId.intValue = epg.id
                                        }
                                    }
                                )
                            }
                        }
                    }
                    // Second row item: a column with one DateCard per entry in the controller's
                    // date list.
                    item {
                        TvLazyColumn{
                            val dates = epgSectionController.date
                            items(dates.size){index->
                                val dateOfCurrentEpg = dates[index]
                                // The index doubles as the card's id, which is compared with
                                // selectedLiveDayId. The day name is cut to its first three
                                // characters.
                                DateCard(
                                    index  = index ,
                                    selectedDayId = epgSectionController.selectedLiveDayId,
                                    dayName = getDayFromDate(dateOfCurrentEpg).take(3),
                                    monthAndDayDate = dateOfCurrentEpg.getDayOfMonthAndMonth()
                                ) {
                                    // Only the date's position is passed back; the controller
                                    // resolves which date it means.
                                    epgSectionController.changeSelectionDate(index)
                                }
                            }
                        }
                    }

                }
            }

        }
    }
}

/**
 * Favorites variant with no fixed width, driven by favoriteSectionController. It is always drawn
 * and does not depend on the category list.
 */
@Composable
fun FavoriteEgpList(viewModel: NavigationViewModel) {
    val epgSectionController = viewModel.favoriteSectionController
    val drawerController = viewModel.drawerController
    // Header and empty-state logic match the live variant, including the check on channelsEpgs
    // against the iteration over epgs.
    Column{
        val channelName = epgSectionController.epgSelectedChannel.value?.streamTitle ?: ""
        val channelNumber = epgSectionController.epgSelectedChannel.value?.number ?: 0
        val categoryName = epgSectionController.epgSelectedChannel.value?.categoryName ?: ""
        val channelImg = epgSectionController.epgSelectedChannel.value?.streamIcon ?: ""
        ChannelHeaderCard(channelName,channelImg,channelNumber,categoryName)
        if (epgSectionController.channelsEpgs.value.isEmpty()){
            Column {
                Text(
                    text = stringResource(id = R.string.no_epg),
                    modifier = Modifier.width(220.dp)
                )
            }
        }
        else{
            // SpaceBetween spreads the two columns apart, and this row has no fillMaxWidth.
            LazyRow(
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                item {
                    TvLazyColumn(
                        state = epgSectionController.egpColumnState,
                    ){
                        items(epgSectionController.epgs.value.size){index->
                            val epg = epgSectionController.epgs.value[index]
                            var isPlaying = false
                            if (epg.isPlaying){
                                // Same eligibility rule as the live list: the flag must be set and
                                // the stop value must be below the current timestamp.
                                isPlaying = epg.stop < getCurrentTimeStamp()
                            }
                            // onFocused is a no-op here, so focusing a favorite programme changes
                            // no panel state.
                            EbgCard(
                                title = convertTimestampToDateTime(epg.start),
                                isPlaying = isPlaying,
                                epgTitle = epg.title,
                                epgId = epg.id,
                                epgEndTime = epg.stop,
                                epgDate = epgSectionController.selectedEpgId,
                                onFocused = {},
                                onEpgSelected = {
                                    if (isPlaying){
                                        // Hides the drawer, then publishes the playable, without
                                        // setting any list focus id.
                                        drawerController.vanishDrawer()
                                        epgSectionController.playableFlow.value =
                                            Playable(
                                                epg.channelId,
                                                epg.playbackUrl,
                                                isEpg = true
                                            )
                                        // Records the chosen programme so its card can show the
                                        // selection.
                                        epgSectionController.selectedEpgId.intValue = epg.id
                                    }
                                }
                            )
                        }
                    }
                }
                item {
                    TvLazyColumn{
                        // Dates and the selected-day id both come from the favorites controller,
                        // even though the field is named selectedLiveDayId.
                        val dates = epgSectionController.date
                        items(dates.size){index->
                            val dateOfCurrentEpg = dates[index]
                            DateCard(
                                index  = index ,
                                selectedDayId = epgSectionController.selectedLiveDayId,
                                dayName = getDayFromDate(dateOfCurrentEpg).take(3),
                                monthAndDayDate = dateOfCurrentEpg.getDayOfMonthAndMonth()
                            ) {
                                // Hands the clicked date index to the favorites controller.
                                epgSectionController.changeSelectionDate(index)
                            }
                        }
                    }
                }

            }
        }

    }
}
