/*
 * Converts between JSON objects and EncryptedResponse values with Moshi, and all five keys must be
 * present and non-null. fromJson finds each key's position in options and reads the value with one
 * of two shared adapters. It keeps each value in a nullable local and builds the result only after
 * the object closes. So a key given as null fails as soon as it is read, while a key that never
 * appears fails at the end. toJson writes the same five keys in the same order.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncryptedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EncryptedResponse>() {

    /**
     * The position of each name sets the branch in fromJson (0 success, 1 message, 2 data, 3
     * is_encrypted, 4 force_logout), so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "message", "data", "is_encrypted", "force_logout")

    /**
     * This one adapter reads and writes success, is_encrypted and force_logout; "success" is only
     * the field name handed to Moshi.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

    /**
     * This one adapter is shared by message and data.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(EncryptedResponse)") }

    override fun fromJson(reader: JsonReader): EncryptedResponse {

        // Each local stays null until its key is read, so a null left after the loop means the key
        // was absent; if a key repeats, the later value overwrites the earlier one.
        var success: Boolean? = null
        var message: String? = null
        var data: String? = null
        var isEncrypted: Boolean? = null
        var forceLogout: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {

                0 -> {
                    // A JSON null throws unexpectedNull with the property name and the JSON name,
                    // e.g. {"success": null}.
                    success = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "success",
                            "success",
                            reader
                        )
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader
                        )
                }

                2 -> {
                    // The error names the property "data_" but the JSON key "data".
                    data = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                }

                3 -> {
                    isEncrypted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "is_encrypted",
                            "is_encrypted",
                            reader
                        )
                }

                4 -> {
                    forceLogout = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "force_logout",
                            "force_logout",
                            reader
                        )
                }

                -1 -> {
                    // Both the name and its value are consumed so the next hasNext sees the
                    // following key, e.g. {"extra":[1,2]} is ignored whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key still unset throws missingProperty here, e.g. a body lacking force_logout fails
        // even though the other four were read.
        return EncryptedResponse(
            success = success
                ?: throw Util.missingProperty(
                    "success",
                    "success",
                    reader
                ),

            message = message
                ?: throw Util.missingProperty(
                    "message",
                    "message",
                    reader
                ),

            data = data
                ?: throw Util.missingProperty(
                    "data_",
                    "data",
                    reader
                ),

            is_encrypted = isEncrypted
                ?: throw Util.missingProperty(
                    "is_encrypted",
                    "is_encrypted",
                    reader
                ),

            force_logout = forceLogout
                ?: throw Util.missingProperty(
                    "force_logout",
                    "force_logout",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: EncryptedResponse?) {
        // Null is refused here; a nullSafe() wrapper is needed to write null.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Keys go out in the same order as options, with the data property written under "data".
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("data")
        stringAdapter.toJson(writer, value_.data)

        writer.name("is_encrypted")
        booleanAdapter.toJson(writer, value_.is_encrypted)

        writer.name("force_logout")
        booleanAdapter.toJson(writer, value_.force_logout)

        writer.endObject()
    }
}
