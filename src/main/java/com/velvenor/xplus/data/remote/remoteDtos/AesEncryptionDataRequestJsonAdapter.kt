/*
 * Converts AesEncryptionDataRequest to and from JSON with Moshi using a single key, code_data.
 * Reading matches each key against a one-entry options table and passes the value to a nullable
 * String adapter. Writing emits that key and its value inside one object.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AesEncryptionDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AesEncryptionDataRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code_data")

    /**
     * The capacity 46 equals the length of GeneratedJsonAdapter(AesEncryptionDataRequest): 21 plus
     * 24 plus 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AesEncryptionDataRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AesEncryptionDataRequest {
        var code_data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 is known, so a missing key yields null and a later duplicate replaces
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> code_data = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AesEncryptionDataRequest(
            code_data = code_data
        )
    }

    override fun toJson(writer: JsonWriter, value_: AesEncryptionDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code_data")
        nullableStringAdapter.toJson(writer, value_.code_data)
        writer.endObject()
    }
}
