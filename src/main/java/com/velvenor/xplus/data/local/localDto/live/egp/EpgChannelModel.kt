/*
 * Holds one programme listing that can be read from XML through Simple XML annotations (start,
 * stop and channel_id attributes, title and desc elements) or from JSON through Gson names. The
 * two timestamp fields have no XML mapping and keep their defaults unless set.
 */
package com.velvenor.xplus.data.local.localDto.live.egp

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * In the XML, desc may be absent while title is required. stream_id has no default, so it must
 * always be supplied.
 */
@Root(name = "programme")
data class EpgChannelModel(
    var id: Int=0,

    @Attribute(name = "start")
    var start: String="",

    @get:JvmName("getStartTimestamp")
    @set:JvmName("setStartTimestamp")
    var startTimestamp: Long=1L,

    @Attribute(name = "stop")
    var stop: String="",

    @get:JvmName("getStopTimeStamp")
    @set:JvmName("setStopTimeStamp")
    var stopTimeStamp: Long=0L,

    @SerializedName("channel_id")
    @Attribute(name = "channel_id")
    var channelId: String?=null,

    @SerializedName("title")
    @Element(name = "title")
    var title: String?="",

    @Element(name = "desc", required = false)
    var desc: String="",
    @SerializedName("stream_id")
    val stream_id: String
)
