package com.velvenor.xplus.data.local.localDto

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills channels whose funcCategoryId equals the category id, or an empty list if none match.
 */
data class CategoryChannelRelation(
    @Embedded val category: CategoryLocalDto,
    @Relation(
        parentColumn = "id",
        entityColumn = "funcCategoryId"
    )
    val channels: List<ChannelLocalDto>
)
