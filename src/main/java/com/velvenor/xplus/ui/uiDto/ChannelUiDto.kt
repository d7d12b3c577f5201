/*
 * Holds one channel for the UI, with its favourite flag kept both as a plain var and as Compose
 * state, and a callback that stores changes. toChannelUidDto copies a ChannelWithEpg field by
 * field and passes its onChangeFavorite on as that callback.
 */
package com.velvenor.xplus.ui.uiDto

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.models.Epg

data class ChannelUiDto(
    val channelId: Int,
    val categoryId: Int,
    val number: Int,
    val categoryName: String,
    val streamTitle: String,
    val streamIcon: String,
    val streamUrl: String,
    val epgs: Map<Int, List<Epg>>,
    var isFavorite: Boolean,
    /** Stores the new state (channel id, new isFavorite) in the repository. */
    val storeFavoriteState: (channelId: Int, isFavorite: Boolean) -> Unit
) {
    /**
     * Seeded only from the constructor value; writing isFavorite alone would not update it, so
     * onChangeFavorite sets both.
     */
    val isFavoriteState: MutableState<Boolean> = mutableStateOf(isFavorite)

    /** Flips the favourite state and stores it. */
    fun onChangeFavorite() {
        // Reads the state rather than the var, so the flip follows what the UI shows: a state of
        // true becomes false in both places, and false is stored for channelId.
        isFavorite = !isFavoriteState.value
        isFavoriteState.value = isFavorite
        storeFavoriteState(channelId, isFavorite)
    }

    companion object {
        val dummy = ChannelUiDto(0, 0, 0, "", "", "", "", emptyMap(), false) { _, _ -> }
    }
}

fun ChannelWithEpg.toChannelUidDto(): ChannelUiDto = ChannelUiDto(
    channelId, categoryId, number, categoryName, streamTitle, streamIcon, streamUrl, epgs, isFavorite,
    onChangeFavorite
)
