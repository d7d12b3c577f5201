/*
 * Channel display data with guide entries grouped by integer key, a mutable favourite flag and a
 * callback to change it.
 */
package com.velvenor.xplus.domain.models

class ChannelWithEpg(
    val channelId: Int,
    val categoryId: Int,
    val number: Int,
    val categoryName: String,
    val streamTitle: String,
    val streamIcon: String,
    val streamUrl: String,
    val epgs: Map<Int,List<Epg>>,
    var isFavorite: Boolean,
    val onChangeFavorite: (id: Int, isFavorite: Boolean) -> Unit
)
