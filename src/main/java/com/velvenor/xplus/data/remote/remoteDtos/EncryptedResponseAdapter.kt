/*
 * A hand-written Moshi adapter for EncryptedResponse that accepts the data field as a string or as
 * any JSON value. A non-string value is re-serialised into JSON text, so data always ends up a
 * String. Missing keys fall back to false or an empty string, and unknown keys are skipped. toJson
 * writes all five fields, and writes nothing for a null value.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class EncryptedResponseAdapter : JsonAdapter<EncryptedResponse>() {
    /**
     * A private Moshi instance with only built-in adapters, separate from any Moshi this adapter
     * is registered with.
     */
    private val moshi = Moshi.Builder().build()
    private val stringAdapter = moshi.adapter(String::class.java)
    private val jsonAdapter = moshi.adapter(Any::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): EncryptedResponse {
        reader.beginObject()
        // These defaults stand for any key absent from the body.
        var success = false
        var message = ""
        var data = ""
        var is_encrypted = false
        var force_logout= false

        while (reader.hasNext()) {
            // If a key is repeated, the last value wins. nextBoolean and nextString throw when the
            // token has another type.
            when (reader.nextName()) {
                "success" -> success = reader.nextBoolean()
                "message" -> message = reader.nextString()
                "data" -> {
                    when (reader.peek()) {
                        JsonReader.Token.STRING -> data = reader.nextString()
                        else -> {
                            // For example, "data": {"a":1} is read as a map and stored as the text
                            // {"a":1}.
                            val json = reader.readJsonValue()
                            // An explicit JSON null leaves data empty.
                            data = json?.let { stringifyJsonElement(it) } ?: ""
                        }
                    }
                }
                "is_encrypted" -> is_encrypted = reader.nextBoolean()
                "force_logout" -> force_logout = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        return EncryptedResponse(success, message, data, is_encrypted,force_logout)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: EncryptedResponse?) {
        // A null value writes nothing, not a JSON null.
        if (value == null) return
        writer.beginObject()
        writer.name("success").value(value.success)
        writer.name("message").value(value.message)
        writer.name("data").value(value.data)
        writer.name("is_encrypted").value(value.is_encrypted)
        writer.name("force_logout").value(value.force_logout)
        writer.endObject()
    }

    private fun stringifyJsonElement(value: Any): String {
        // A plain String comes back unchanged, without quotes. Anything else is serialised to
        // compact JSON text.
        val plain = jsonAdapter.toJsonValue(value)
        return if (plain is String) {
            plain
        } else {
            jsonAdapter.toJson(plain)
        }
    }
}
