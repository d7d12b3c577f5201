/*
 * Wraps a list of EpgChannelModel entries, annotated with the epg_listings key.
 */
package com.velvenor.app.data.model.live.egp

import d9.b_2

data class EpgTable(
    @b_2("epg_listings")
    val epgListing: List<EpgChannelModel>
)
