/*
 * Moshi request body that sends category ids under the JSON key "category_id".
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCategoriesRequest(

    @Json(name = "category_id")
    val categoriesId:List<Int>

)
