/*
 * Turns any domain Category into a row of the categories table, copying each field through
 * fromCategory.
 */
package com.velvenor.xplus.data.local.localDto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvenor.xplus.domain.models.Category

/**
 * The id is given by the caller, not generated, so two categories with the same id clash on the
 * primary key; isLocked is stored in the isCategoryLocked column.
 */
@Entity(tableName = "categories")
data class CategoryLocalDto(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
     override val id: Int,
     override val name: String,
    override val type: String,
    override val index: Int,
    @ColumnInfo(name = "isCategoryLocked")
    override var isLocked: Boolean
) : Category {
    companion object {
        fun fromCategory(category: Category): CategoryLocalDto {
            return CategoryLocalDto(
                category.id,
                category.name,
                category.type,
                category.index,
                category.isLocked
            )
        }
    }
}
