/*
 * Converts login JSON to and from LoginResponse with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option list and collects the values into locals. It also tracks
 * in a bit mask whether "success" appeared, then builds the object either with the primary
 * constructor or, when success is absent, through a reflected constructor that applies defaults
 * and is looked up once and cached. toJson writes all ten fields back under their JSON names in a
 * fixed order. hostName is the only field whose absence or JSON null aborts parsing.
 */
package com.velvenor.xplus.data.remote.remoteDtos.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    /**
     * Each key's index here must match its branch in fromJson; hostName is read from "host_name".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "username", "password",
            "port", "host", "exp_date", "message", "success", "extra_http_request", "host_name")

    /**
     * One nullable String adapter is shared by all nine optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
            emptySet(), "success")

    /**
     * Non-null String adapter for host_name; fromJson turns a JSON null read through it into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "hostName")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

    override fun fromJson(reader: JsonReader): LoginResponse {
        // Locals start null, so a missing key and an explicit JSON null look alike here. The
        // exceptions are success, which the mask tells apart, and hostName, which is checked after
        // the loop.
        var status: String? = null
        var username: String? = null
        var password: String? = null
        var port: String? = null
        var host: String? = null
        var expDate: String? = null
        var message: String? = null
        var success: Boolean? = null
        var extraHttpRequest: String? = null
        var hostName: String? = null
        // Bit 7 cleared means "success" was present; otherwise its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name. For -1 both
            // the name and its value are skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> username = nullableStringAdapter.fromJson(reader)
                2 -> password = nullableStringAdapter.fromJson(reader)
                3 -> port = nullableStringAdapter.fromJson(reader)
                4 -> host = nullableStringAdapter.fromJson(reader)
                5 -> expDate = nullableStringAdapter.fromJson(reader)
                6 -> message = nullableStringAdapter.fromJson(reader)
                7 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 7 (0x80) even when the value is JSON null, so {"success":null}
                    // yields success = null rather than the default true.
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> extraHttpRequest = nullableStringAdapter.fromJson(reader)
                // A JSON null for host_name fails here with unexpectedNull; a missing key is
                // caught after the loop with missingProperty.
                9 -> hostName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostName",
                        "host_name", reader)
            }
        }
        reader.endObject()
        // Starting from -1 and clearing bit 7 gives -129, meaning success was seen, so no default
        // is needed and the primary constructor is called directly.
        if (mask0 == -129) {
            return LoginResponse(status, username, password, port, host, expDate, message, success,
                    extraHttpRequest, hostName ?: throw Util.missingProperty("hostName", "host_name",
                    reader))
        }
        // Otherwise success was absent. This constructor takes the ten values plus an Int mask and
        // a marker, and fills in defaults for parameters whose mask bit is set, here giving
        // success = true.
        val localConstructor: Constructor<LoginResponse> = this.constructorRef ?:
                LoginResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
                status,
                username,
                password,
                port,
                host,
                expDate,
                message,
                success,
                extraHttpRequest,
                hostName ?: 
                    throw Util.missingProperty("hostName", "host_name", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        // Null input is rejected; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written under the same JSON names fromJson reads, including exp_date,
        // extra_http_request and host_name, so this adapter can parse its own output back.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("port")
        nullableStringAdapter.toJson(writer, value_.port)
        writer.name("host")
        nullableStringAdapter.toJson(writer, value_.host)
        writer.name("exp_date")
        nullableStringAdapter.toJson(writer, value_.expDate)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("extra_http_request")
        nullableStringAdapter.toJson(writer, value_.extraHttpRequest)
        writer.name("host_name")
        stringAdapter.toJson(writer, value_.hostName)
        writer.endObject()
    }
}
