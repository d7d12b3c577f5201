/*
 * Gson holder for the list under JSON "epg_listings".
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.google.gson.annotations.SerializedName

data class EpgListing(
    @SerializedName("epg_listings")
    val epgList : List<EpgRemoteDto>
)
