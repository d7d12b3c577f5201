/*
 * Stores a domain Channel as a row of the channels table, tied to its category row through
 * funcCategoryId. fromChannel copies every field of any Channel in constructor order.
 */
package com.velvenor.xplus.data.local.localDto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velvenor.xplus.domain.models.Channel

/**
 * Deleting a category also deletes its channels through the cascade, and the index on
 * funcCategoryId serves that lookup and the category-to-channel relation.
 */
@Entity(
    tableName = "channels",
    foreignKeys = [
        ForeignKey(
            entity = CategoryLocalDto::class,
            parentColumns = ["id"],
            childColumns = ["funcCategoryId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["funcCategoryId"])]
)
/**
 * categoryId, streamTitle and isFavorite live in the funcCategoryId, name and isChannelFav
 * columns, so queries must use those names; channelId is assigned by the caller.
 */
data class ChannelLocalDto(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    override val channelId: Int,
    override val number: Int,
    override val type: Int,
    @ColumnInfo(name = "funcCategoryId")
    override val categoryId: Int,
    @ColumnInfo(name = "name")
    override val streamTitle: String,
    override val streamIcon: String,
    override val streamUrl: String,
    override val epgId: Int,
    @ColumnInfo(name = "isChannelFav")
     override var isFavorite: Boolean = false,
    override var isBlocked: Boolean,
) : Channel {
    companion object {
        fun fromChannel(channel: Channel): ChannelLocalDto {
            return ChannelLocalDto(
                channel.channelId,
                channel.number,
                channel.type,
                channel.categoryId,
                channel.streamTitle,
                channel.streamIcon,
                channel.streamUrl,
                channel.epgId,
                channel.isFavorite,
                channel.isBlocked
            )
        }
    }
}
