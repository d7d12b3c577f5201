/*
 * Reads and writes PostCategoriesRequest as a JSON object whose only mapped key, "category_id",
 * holds a list of integers that a Moshi list adapter parses and prints. fromJson walks the
 * object's keys, keeps the last "category_id" value and skips all others. It then fails if that
 * key was absent or null, while toJson writes just the one key.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostCategoriesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostCategoriesRequest>() {
        private val options: JsonReader.Options = JsonReader.Options.of("category_id")
        private val listOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "categoriesId")
    override fun toString(): String =
        "GeneratedJsonAdapter(PostCategoriesRequest)"
    override fun fromJson(reader: JsonReader): PostCategoriesRequest {
        var categoriesId: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                0 -> {
                    categoriesId =
                        listOfIntAdapter.fromJson(
                            reader
                        ) ?: throw Util.unexpectedNull("categoriesId", "category_id", reader)
                }
                -1 -> {
                    // A -1 from selectName leaves the unmatched name unread, so both the name and
                    // its value must be skipped before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostCategoriesRequest(
            categoriesId = categoriesId ?: throw Util.missingProperty("categoriesId", "category_id", reader)
            )
    }
    override fun toJson(writer: JsonWriter, value_: PostCategoriesRequest?) {
        if (value_ == null) {
            // Null values are rejected, so nullSafe wrapping is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        listOfIntAdapter.toJson(writer, value_.categoriesId)
        writer.endObject()
    }

}
