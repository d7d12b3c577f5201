/*
 * Channel contract linked to a category by categoryId, in which only isBlocked and isFavorite can
 * change.
 */
package com.velvenor.xplus.domain.models

interface Channel {
    val channelId : Int
    val streamTitle : String
    val streamIcon : String
    val categoryId : Int
    val number : Int
    val type : Int
    val epgId : Int
    val streamUrl : String
    var isBlocked : Boolean
    var isFavorite : Boolean
}
