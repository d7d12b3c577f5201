/*
 * Bundles device and app details and turns them into JSON and back with Gson.
 */
package com.velvenor.xplus.data.local.localDto

import com.google.gson.Gson

data class DeviceUniqueData(
    val macAddress:String,
    val uid:String,
    val appName:String,
    val deviceType:String,
    val streamType:String,
    val appVersion:String
){
    fun toRawString():String{
        return Gson().toJson(this)
    }
    companion object{
        /**
         * Keys are matched to the property names that toRawString writes, and a missing key leaves
         * its property null.
         */
        fun fromRawString(data:String):DeviceUniqueData{
            return Gson().fromJson(data,DeviceUniqueData::class.java)
        }
    }

}
