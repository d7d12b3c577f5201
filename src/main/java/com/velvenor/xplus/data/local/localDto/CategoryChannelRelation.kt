package com.velvenor.xplus.data.local.localDto

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills channels whose channelCategoryId equals categoryId, or an empty list if none match.
 */
data class CategoryChannelRelation(
    @Embedded val category: CategoryLocalDto,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "channelCategoryId"
    )
    val channels: List<ChannelLocalDto>
)
