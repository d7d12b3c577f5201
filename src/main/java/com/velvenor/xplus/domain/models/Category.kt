/*
 * Read-only category contract in which only isLocked can change.
 */
package com.velvenor.xplus.domain.models

interface Category {
    val id : Int
    val name : String
    val index : Int
    val type : String
    var isLocked : Boolean
}
