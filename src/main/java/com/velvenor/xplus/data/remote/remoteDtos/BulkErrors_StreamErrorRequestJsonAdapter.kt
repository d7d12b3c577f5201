/*
 * Reads and writes BulkErrors.StreamErrorRequest as a JSON object with a message key and a
 * channel_url key, the second held in channelUrl. fromJson accepts the keys in any order and skips
 * unknown ones. It builds the object only when both keys are present. toJson always writes both
 * keys, message first.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkErrors_StreamErrorRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BulkErrors.StreamErrorRequest>() {
  /**
   * message is case 0 and channel_url is case 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "channel_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * The capacity of 51 matches the result's length: 20 for the prefix, 1 plus 1 for the
   * parentheses, and 29 for the type name.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BulkErrors.StreamErrorRequest").append(')') }

  override fun fromJson(reader: JsonReader): BulkErrors.StreamErrorRequest {
    var message: String? = null
    var channelUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null value throws here; a key that never appears is reported later by
        // missingProperty.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> channelUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUrl",
            "channel_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent this throws. With duplicate keys, the last value wins.
    return BulkErrors.StreamErrorRequest(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channel_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BulkErrors.StreamErrorRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("channel_url")
    stringAdapter.toJson(writer, value_.channelUrl)
    writer.endObject()
  }
}
