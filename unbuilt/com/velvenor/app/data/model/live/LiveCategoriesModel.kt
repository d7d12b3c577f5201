/*
 * Holds a live category's id and name; isLocked defaults to false when omitted.
 */
package com.velvenor.app.data.model.live

import d9.b_2
import tb.k_2

data class LiveCategoriesModel(
    @b_2("id")
    @k_2(name = "id")
    var categoryId : String,
    @b_2("category_name")
    @k_2(name = "category_name")
    var categoryName : String,
    var isLocked : Boolean = false
)
