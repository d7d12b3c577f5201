/*
 * Holds one guide channel read from JSON: name, image, an optional URL, optional EPG data, stream
 * and archive numbers, and a channel id. equals, hashCode and toString each go over all seven
 * fields in the same order, so two channels that are equal always hash alike.
 */
package com.velvenor.app.data.model.guide

import decoder.StringDecoder
import json.JsonName

data class ChannelGuide (
    @field:JsonName(name = "name") var name : String,
    @field:JsonName(name = "img") var img : String,
    @field:JsonName(name = "url") var url : String?,
    @field:JsonName(name = "epg") var epg: Epg?,
    @field:JsonName(name = "stream_id") var stream_id : Int,
    @field:JsonName(name = "tvArchive") var tvArchive : Int,
    @field:JsonName(name = "channel_id") var channelId : String
    ) {
    class Exception : RuntimeException()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelGuide) return false

        if (name != other.name) return false
        if (img != other.img) return false
        if (url != other.url) return false
        /**
         * epg is compared through Epg's own equals, so two non-null guides match only when that
         * class says so.
         */
        if (epg != other.epg) return false
        if (stream_id != other.stream_id) return false
        if (tvArchive != other.tvArchive) return false
        if (channelId != other.channelId) return false

        return true
    }




    override fun hashCode(): Int {
        // Each field is folded in with a multiplier of 31. For a null url or epg it adds 0, and
        // the Int fields add their raw values, so tvArchive 1 adds 1 before the last multiply.
        var result = name.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (epg?.hashCode() ?: 0)
        result = 31 * result + stream_id
        result = 31 * result + tvArchive
        result = 31 * result + channelId.hashCode()
        return result
    }

    override fun toString(): String {
        // The field labels are stored encoded and decoded at run time
        val builder = StringBuilder()

        // Each decoded label comes before its value. A null url or epg is appended as the text
        // null.
        builder.append(StringDecoder.decode(69, ""))
        builder.append(name)
        builder.append(StringDecoder.decode(53, ""))
        builder.append(img)

        builder.append(StringDecoder.decode(42, ""))
        builder.append(url)
        builder.append(StringDecoder.decode(5, ""))
        builder.append(epg)
        builder.append(StringDecoder.decode(1271, ""))
        builder.append(stream_id)
        builder.append(StringDecoder.decode(741, ""))
        builder.append(tvArchive)
        builder.append(StringDecoder.decode(1363, ""))
        builder.append(channelId)

        // The closing parenthesis is appended as a literal char after the last value.
        return builder.append(')').toString()
    }

}
