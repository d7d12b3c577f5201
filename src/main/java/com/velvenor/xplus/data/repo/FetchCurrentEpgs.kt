/*
 * Downloads current.json from the EPG base URL and decrypts it when flagged, then parses it into
 * EpgRemoteDto items. Errors are not caught here and reach the caller.
 */
package com.velvenor.xplus.data.repo

import android.util.Log
import com.velvenor.xplus.common.utils.EncryptionManager
import com.velvenor.xplus.data.remote.remoteDtos.EpgRemoteDto

suspend fun RepositoryImplServices.fetchCurrentEpgs(): List<EpgRemoteDto> {
    Log.d("FetchCurrentEpgs", pref.epgUrl.toString())

    val epgUrl = "${pref.epgUrl}/current.json"

    val res = retrofitWrapper.instance.getAllEpgWithUrl(epgUrl)

    return gson.fromJson(
        if (res.is_encrypted) EncryptionManager.decrypt(res.data) else res.data,
        CurrentEpgListType().type
    )
}
