/*
 * Reads and writes BulkFavouritesRequest as a JSON object whose single streams key holds an array.
 * The list adapter obtained from Moshi converts each array element using whatever adapter Moshi
 * supplies for BulkFavouritesRequest.Stream. fromJson skips unknown keys and requires streams to
 * be present and non-null. toJson always writes it.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BulkFavouritesRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BulkFavouritesRequest>() {
  /**
   * streams is case 0 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("streams")

  /**
   * Requesting the parameterized List type makes Moshi read and write a JSON array of Stream
   * objects.
   */
  private val listOfStreamAdapter: JsonAdapter<List<BulkFavouritesRequest.Stream>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BulkFavouritesRequest.Stream::class.java), emptySet(), "streams")

  /**
   * The capacity of 43 is the result's length: 20 for the prefix, 2 for the parentheses and 21 for
   * the type name.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BulkFavouritesRequest").append(')') }

  override fun fromJson(reader: JsonReader): BulkFavouritesRequest {
    var streams: List<BulkFavouritesRequest.Stream>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null streams value throws, but an empty array is accepted and gives an empty list.
        0 -> streams = listOfStreamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streams",
            "streams", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent streams key throws missingProperty.
    return BulkFavouritesRequest(
        streams = streams ?: throw Util.missingProperty("streams", "streams", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BulkFavouritesRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streams")
    // Elements are written as a JSON array, in list order.
    listOfStreamAdapter.toJson(writer, value_.streams)
    writer.endObject()
  }
}
