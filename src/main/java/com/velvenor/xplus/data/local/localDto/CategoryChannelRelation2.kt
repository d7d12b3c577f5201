package com.velvenor.xplus.data.local.localDto

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Same join as CategoryChannelRelation: channels matched on funcCategoryId to the category id.
 */
data class CategoryChannelRelation2(
    @Embedded val category: CategoryLocalDto,
    @Relation(
        parentColumn = "id",
        entityColumn = "funcCategoryId"
    )
    val channels: List<ChannelLocalDto>
)
