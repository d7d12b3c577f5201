/*
 * Converts BulkFavouritesRequest.Stream to and from a JSON object with the keys category_id,
 * stream_id and stream_type. fromJson accepts the keys in any order and skips unknown ones. It
 * throws at once on an explicit null, and at the end on a missing key. toJson always writes all
 * three keys in a fixed order and rejects a null value.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkFavouritesRequest_StreamJsonAdapter(moshi: Moshi): JsonAdapter<BulkFavouritesRequest.Stream>() {
  /**
   * selectName returns the position of the matched key here, so 0, 1 and 2 must stay in step with
   * the branches below; -1 means no match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "stream_id",
      "stream_type")

  /**
   * One Int adapter serves both categoryId and streamId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streamType")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BulkFavouritesRequest.Stream").append(')') }

  override fun fromJson(reader: JsonReader): BulkFavouritesRequest.Stream {
    var categoryId: Int?  = null
    var streamId: Int?  = null
    var streamType: String?  = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            categoryId = intAdapter.fromJson(reader)
            if (categoryId == null) {
                // An explicit null fails here, while an absent key only fails after the loop.
                throw Util.unexpectedNull("categoryId", "category_id", reader)
            }
        }
        1 -> {
            streamId = intAdapter.fromJson(reader)
            if (streamId == null) {
                throw Util.unexpectedNull("streamId", "stream_id", reader)
            }
        }
        2 -> {
            streamType = stringAdapter.fromJson(reader)
            if (streamType == null) {
                throw Util.unexpectedNull("streamType", "stream_type", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins. Each key never seen throws missingProperty; for
    // example, a body with only category_id and stream_id fails on streamType.
    return BulkFavouritesRequest.Stream(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        streamId = streamId ?: throw Util.missingProperty("streamId", "stream_id", reader),
        streamType = streamType ?: throw Util.missingProperty("streamType", "stream_type", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: BulkFavouritesRequest.Stream?) {
    if (value_ == null) {
      // Callers that need to write a null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("stream_id")
    intAdapter.toJson(writer, value_.streamId)
    writer.name("stream_type")
    stringAdapter.toJson(writer, value_.streamType)
    writer.endObject()
  }
}
