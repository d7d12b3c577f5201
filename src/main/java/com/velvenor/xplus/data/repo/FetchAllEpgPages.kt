/*
 * Downloads allepg1.json to allepg5.json from the configured EPG base URL. Each page is decrypted
 * when flagged, parsed into Epg items and stored through the DAO before the next page is
 * requested.
 */
package com.velvenor.xplus.data.repo

import android.util.Log
import com.velvenor.xplus.common.utils.EncryptionManager
import com.velvenor.xplus.data.mapper.toEpg
import com.velvenor.xplus.data.mapper.toLocal
import com.velvenor.xplus.data.remote.remoteDtos.EpgRemoteDto
import kotlinx.coroutines.CancellationException

/**
 * Any failure returns false, but pages inserted before the failure stay stored. Cancellation is
 * passed on.
 */
suspend fun RepositoryImplServices.fetchAllEpgPages() = try {
    Log.d("FetchAllEpgPages", "fetching all EPG pages")

    // Pages are fetched in order, so a failure on page 3 leaves pages 1 and 2 stored and skips
    // pages 4 and 5.
    for (i in 1..5) {
        val epgUrl = "${pref.epgUrl}/allepg$i.json"

        Log.d("FetchAllEpgPages", epgUrl)

        val res = retrofitWrapper.instance.getAllEpgWithUrl(epgUrl)

        val data = res.data

        val json =
            if (res.is_encrypted) EncryptionManager.decrypt(data) else data
        val ebgList = gson.fromJson<List<EpgRemoteDto>>(
            json,
            EpgRemoteDtoListType().type
        )
            .map { it.toEpg() }.flatten()

        // start and stop are scaled by 1000 before insertion, so a start of 90 is stored as 90000.
        ebgList.mapNotNull { it.toLocal().copy(start = it.start * 1000, stop = it.stop * 1000) }
            .run {
                this.forEach {
                    Log.d("FetchAllEpgPages",it.toString())
                }
                dao.insertEpg(this)
            }
    }
    true
} catch (e: Throwable) {
    if (e is CancellationException) throw e
    Log.d("FetchAllEpgPages", "fetching all EPG pages failed", e)

    false
}
