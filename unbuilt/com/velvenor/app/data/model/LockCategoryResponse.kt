/*
 * Holds a response with a required Boolean data flag and an optional message, read from the JSON
 * keys data and message. Equality and hashCode use the same two fields, so equal responses hash
 * alike.
 */
package com.velvenor.app.data.model

import decoder.StringDecoder
import json.JsonName

data class LockCategoryResponse (
    @field:JsonName(name = "data")
    var data :Boolean,

    @field:JsonName(name = "message")
    var message :String? = ""
) {

    class ArrayOutOfBoundsException : RuntimeException()
    override fun equals(other: Any?): Boolean {
        try {
            if (this === other) return true
            if (other !is LockCategoryResponse) return false

            if (data != other.data) return false
            // Kotlin == on String? makes a null message equal only another null, and null differs
            // from the empty default.
            return message == other.message
        } catch (e: ArrayOutOfBoundsException) {
            return false
        }
    }

    override fun hashCode(): Int {
        // The hash starts at 1 for true and 0 for false, then folds in the message: data true with
        // a null message gives 31 * 1 + 0 = 31.
        var result = if (data) 1 else 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The field labels are stored encoded and decoded at run time
        val builder = StringBuilder()

        builder.append(StringDecoder.decode(107, ""))
        builder.append(data)
        builder.append(StringDecoder.decode(777, ""))
        builder.append(message)

        return builder.append(')').toString()
    }

}
