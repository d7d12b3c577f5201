/*
 * Immutable holder for a ping flag, a count and a URL.
 */
package com.velvenor.xplus.data.remote.remoteDtos

/**
 * Equality and copy cover all three fields.
 */
data class ConfigData(
        val ping:Boolean,
        val count:Int,
        val pingUrl:String
)
