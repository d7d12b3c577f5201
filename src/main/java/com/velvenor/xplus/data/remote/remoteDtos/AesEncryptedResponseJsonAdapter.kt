/*
 * Converts AesEncryptedResponse to and from JSON with Moshi, using the keys errors, message and
 * success. fromJson walks the object once, matches each key against a prebuilt options table, and
 * hands the value to a nullable String or Boolean adapter obtained from the Moshi instance at
 * construction. toJson writes the three keys in a fixed order through the same adapters.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AesEncryptedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AesEncryptedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "message",
        "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errors")

    /**
     * javaObjectType requests the boxed Boolean so that a JSON null can be read as null rather
     * than failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * The capacity 42 is the exact length of GeneratedJsonAdapter(AesEncryptedResponse): 21 plus
     * 20 plus 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AesEncryptedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AesEncryptedResponse {
        var errors: String? = null
        var message: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Absent keys leave their field null, and a repeated key overwrites the value read
            // earlier.
            when (reader.selectName(options)) {
                0 -> errors = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AesEncryptedResponse(
            errors = errors,
            message = message,
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: AesEncryptedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableStringAdapter.toJson(writer, value_.errors)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
