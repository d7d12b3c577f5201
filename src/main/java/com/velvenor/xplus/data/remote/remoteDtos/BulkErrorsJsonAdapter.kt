/*
 * Converts BulkErrors to and from a JSON object with eight keys, several of which map to
 * differently named properties: active_code to code, error_description to errors, list_name to
 * hostName. fromJson scans the object once, matching each key by its position in options and
 * holding values in local nullable variables. The object is only built after endObject, once every
 * key has been checked. toJson writes the same eight keys in the same order. Both value adapters
 * come from the Moshi instance at construction and are reused on every call.
 */
package com.velvenor.xplus.data.remote.remoteDtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BulkErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BulkErrors>() {
  /**
   * The position of each name here is its case number in fromJson's when, so reordering or
   * inserting a name means changing those cases to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active_code", "username",
      "password", "error_description", "app_name", "list_name", "domain", "device_name")

  /**
   * A single String adapter serves all seven string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * error_description must be a JSON array of strings, which is read into Array<String>.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "errors")

  /**
   * A capacity of 32 is exactly the result's length: 20 characters of prefix, 1 for the
   * parenthesis, 10 for BulkErrors and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("BulkErrors").append(')') }

  override fun fromJson(reader: JsonReader): BulkErrors {
    var code: String? = null
    var username: String? = null
    var password: String? = null
    var errors: Array<String>? = null
    var appName: String? = null
    var hostName: String? = null
    var domain: String? = null
    var deviceName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming both the property and the JSON key. An
        // absent key is caught after the loop instead.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "active_code", reader)
        1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        3 -> errors = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "error_description", reader)
        4 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
            "app_name", reader)
        5 -> hostName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostName",
            "list_name", reader)
        6 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain",
            reader)
        7 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
            "device_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every key is required; the first absent one in this order throws missingProperty. If a key
    // appears twice, the later value overwrites the earlier one.
    return BulkErrors(
        code = code ?: throw Util.missingProperty("code", "active_code", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        errors = errors ?: throw Util.missingProperty("errors", "error_description", reader),
        appName = appName ?: throw Util.missingProperty("appName", "app_name", reader),
        hostName = hostName ?: throw Util.missingProperty("hostName", "list_name", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BulkErrors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are written in the same order as options, and all eight are always written.
    writer.name("active_code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("error_description")
    arrayOfStringAdapter.toJson(writer, value_.errors)
    writer.name("app_name")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("list_name")
    stringAdapter.toJson(writer, value_.hostName)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("device_name")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.endObject()
  }
}
