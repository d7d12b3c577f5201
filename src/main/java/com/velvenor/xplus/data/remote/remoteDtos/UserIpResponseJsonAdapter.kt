/*
 * Converts UserIpResponse to and from a JSON object with one "ip" string key, handing the string
 * itself to Moshi's String adapter. Reading ignores other keys and throws if "ip" is missing or
 * null, while writing emits just that key.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserIpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ip")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ip")
    override fun toString(): String = "GeneratedJsonAdapter(UserIpResponse)"
    override fun fromJson(reader: JsonReader): UserIpResponse {
        var ip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"ip":null} throws here, while {"other":1} reaches the missingProperty
                // check below. A repeated "ip" keeps the last value.
                0 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
                -1 -> {
                    // The unmatched name is still unread after selectName returns -1, so it and
                    // its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserIpResponse(
            ip = ip ?: throw Util.missingProperty("ip", "ip", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: UserIpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.endObject()
    }
}
