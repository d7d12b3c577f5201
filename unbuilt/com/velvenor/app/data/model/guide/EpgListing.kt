/*
 * Holds one programme guide entry whose title and description arrive as Base64 text and are
 * decoded on every read. Start and stop times are kept as strings and parsed only when asked for:
 * the string getters return null on bad input, and the Long helpers return 0. Those helpers return
 * seconds or milliseconds. Equality, hashing and toString use only the three constructor values.
 */
package com.velvenor.app.data.model.guide

import android.util.Base64
import d9.b_2
import tb.k_2
import util.StringDecoder

// EPG Listing Data Models
data class EpgListing(
    @field:b_2("epg_id")
    @field:k_2(name = "epg_id")
    var epgId: String,
    @field:b_2("start_timestamp")
    @field:k_2(name = "start_timestamp")
    private var rawStartTimestamp: String,
    var day: String
) {
    @field:k_2(name = "has_archive")
    var has_archive = 0
        set(value) {
            field = try {
                value
            } catch (_: ParseException) {
                0
            }
        }

    @field:k_2(name = "lang")
    var lang: String? = null
        set(value) {
            field = try {
                value
            } catch (_: ParseException) {
                ""
            }
        }

    @field:k_2(name = "id")
    var id: String? = ""
        set(value) {
            field = try {
                value
            } catch (_: ParseException) {
                ""
            }
        }

    /**
     * Each read decodes the stored Base64 text with the platform default charset, and a null value
     * stays null. Text that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    @field:k_2(name = "title")
    var title: String? = ""
        get() = field?.let { String(Base64.decode(it, Base64.DEFAULT)) }
        set(value) {
            field = try {
                value
            } catch (_: ParseException) {
                ""
            }
        }

    @field:k_2(name = "start")
    var start = ""

    @field:k_2(name = "end")
    var end = ""

    /**
     * This is decoded on every read like title, but it has no null path because the field is
     * non-null.
     */
    @field:k_2(name = "description")
    var description = ""
        get() = String(Base64.decode(field, Base64.DEFAULT))

    @field:b_2("channel_id")
    @field:k_2(name = "channel_id")
    var channelId = ""

    @field:b_2("stream_id")
    @field:k_2(name = "stream_id")
    var streamId = ""

    /**
     * The getter parses and reprints the number, so "0090" reads as "90". Null or non-numeric text
     * reads as null, because Long.parseLong throws NumberFormatException for both. The private
     * setter stops outside code from assigning it.
     */
    @field:b_2("stop_timestamp")
    @field:k_2(name = "stop_timestamp")
    var stopTimestamp: String? = ""
        get() = try {
            "${java.lang.Long.parseLong(field)}"
        } catch (_: NumberFormatException) {
            null
        }
        private set

    @field:b_2("playback_url")
    @field:k_2(name = "playback_url")
    var playback_url: String? = ""
        set(value) {
            field = try {
                value
            } catch (_: ParseException) {
                ""
            }
        }

    /**
     * This normalizes the raw start the same way, so it gives null rather than throwing on bad
     * input.
     */
    val startTimestamp: String?
        get() {
            return try {
                "${rawStartTimestamp.toLong()}"
            } catch (_: NumberFormatException) {
                null
            }
        }

    /**
     * The raw start strings are compared as text, so "100" and "0100" make two entries unequal
     * even though both parse to 100.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgListing) return false
        if (epgId != other.epgId) return false
        if (rawStartTimestamp != other.rawStartTimestamp) return false
        if (day != other.day) return false

        return true
    }

    /**
     * This hashes the same three values equals compares, which keeps hash-based collections
     * consistent.
     */
    override fun hashCode(): Int {
        var result = epgId.hashCode()
        result = 31 * result + rawStartTimestamp.hashCode()
        result = 31 * result + day.hashCode()
        return result
    }

    // Field labels are stored encoded and decoded at runtime
    override fun toString(): String {
        return (StringDecoder.decrypt(1891, "") + epgId + StringDecoder.decrypt(891, "") + rawStartTimestamp +
                StringDecoder.decrypt(5, "") + day + ')')
    }

    fun serverStartTimestamp(): Long {
        return try {
            rawStartTimestamp.toLong()
        } catch (_: NumberFormatException) {
            0
        }
    }

    /**
     * Seconds become milliseconds, so "90" gives 90000. Unparsable text gives 0.
     */
    fun startTimeStamp(): Long {
        return try {
            rawStartTimestamp.toLong() * 1000
        } catch (_: NumberFormatException) {
            0
        }
    }

    fun stopTimeStamp(): Long {
        return try {
            // A null stop makes !! throw NullPointerException, which this catch also turns into 0.
            stopTimestamp!!.toLong() * 1000
        } catch (_: RuntimeException) { // a missing or non-numeric stop reads as null
            0
        }
    }

    class ParseException : RuntimeException()
}
