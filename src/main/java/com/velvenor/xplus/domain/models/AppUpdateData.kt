/*
 * Records which data sets have finished syncing and whether a refresh is pending, stored as Gson
 * JSON like AppLastSavedData.
 */
package com.velvenor.xplus.domain.models

import com.google.gson.Gson

data class AppUpdateData(
    var isCategoriesUpdated: Boolean,
    var isChannelsUpdated: Boolean,
    var isEpgsUpdated: Boolean,
    var isRefreshNeeded: Boolean,
    var isAllEpgDownloaded: Boolean
) {
    fun toRawString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    /**
     * All four update flags must be true and isRefreshNeeded false; with every flag true,
     * isRefreshNeeded=true still gives false.
     */
    fun isUpToDate(): Boolean {
        return isChannelsUpdated &&
                isCategoriesUpdated &&
                isEpgsUpdated &&
                isAllEpgDownloaded &&
                !isRefreshNeeded
    }

    companion object {
        fun fromRawString(data: String): AppUpdateData {
            val gson = Gson()
            return gson.fromJson(data, AppUpdateData::class.java)
        }
        /**
         * Field-by-field copy, so changing the result leaves the source unchanged.
         */
        fun fromUpdateData(data : AppUpdateData) : AppUpdateData{
            return AppUpdateData(
                data.isCategoriesUpdated,data.isChannelsUpdated,data.isEpgsUpdated,
                data.isRefreshNeeded,data.isAllEpgDownloaded
            )
        }
    }
}
