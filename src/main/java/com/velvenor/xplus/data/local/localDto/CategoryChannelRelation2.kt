package com.velvenor.xplus.data.local.localDto

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Same join as CategoryChannelRelation: channels matched on channelCategoryId to categoryId.
 */
data class CategoryChannelRelation2(
    @Embedded val category: CategoryLocalDto,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "channelCategoryId"
    )
    val channels: List<ChannelLocalDto>
)
