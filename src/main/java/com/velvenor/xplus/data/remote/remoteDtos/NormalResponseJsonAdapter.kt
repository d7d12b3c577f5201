/*
 * Reads and writes NormalResponse JSON with Moshi; only success is required, while message and
 * data may be missing or null. fromJson matches each key to its index in options and keeps each
 * value in a local. It builds the object after the JSON object ends. toJson always writes all
 * three keys through the same two adapters.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NormalResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NormalResponse>() {

    /**
     * Index order matters: 0 message, 1 success, 2 data, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "success", "data")

    /**
     * This adapter is shared by message and data; a JSON null comes back as null with no error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(NormalResponse)") }

    override fun fromJson(reader: JsonReader): NormalResponse {

        var message: String? = null
        var success: Boolean? = null
        var data: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // There is no null check, so an absent message and a null message both end as
                // null.
                0 -> message = nullableStringAdapter.fromJson(reader)

                // A null for success is rejected at once, unlike message and data.
                1 -> success = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "success",
                        "success",
                        reader
                    )

                2 -> data = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key is skipped with its whole value, keeping the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only success can throw here: {"success":true} gives null message and data, while
        // {"message":"ok"} throws missingProperty for success.
        return NormalResponse(
            message,
            success
                ?: throw Util.missingProperty(
                    "success",
                    "success",
                    reader
                ),
            data
        )
    }

    override fun toJson(writer: JsonWriter, value_: NormalResponse?) {
        // Null is refused; wrap the adapter in nullSafe() to allow it.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)

        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
