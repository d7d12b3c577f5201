/*
 * Gson model of a category as sent by the server, mapping keys such as category_name and cat_order
 * onto Category. isLocked stays mutable after parsing.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.google.gson.annotations.SerializedName
import com.velvenor.xplus.domain.models.Category

data class CategoryRemoteDto (
    override val id: Int,
    @SerializedName("category_name")
    override val name: String,
    @SerializedName("category_type")
    override val type: String,
    @SerializedName("cat_order")
    override val index: Int,
    @SerializedName("locked")
    override var isLocked: Boolean
): Category
