/*
 * Wraps the JSON epg_listings array as a list of programme entries.
 */
package com.velvenor.xplus.data.local.localDto.live.egp

import com.google.gson.annotations.SerializedName

data class EpgTable(
    @SerializedName("epg_listings")
    val epgListing: List<EpgChannelModel>
)
