/*
 * Loads the live channel list and decrypts it when flagged. Each parsed ChannelRemoteDto is then
 * converted to a ChannelLocalDto, and the results are returned as an array. Failures propagate to
 * the caller.
 */
package com.velvenor.xplus.data.repo

import com.velvenor.xplus.common.utils.EncryptionManager
import com.velvenor.xplus.data.local.localDto.ChannelLocalDto
import com.velvenor.xplus.data.remote.remoteDtos.ChannelRemoteDto

suspend fun RepositoryImplServices.fetchLiveChannelsAsLocal() = run {
    retrofitWrapper.instance.loadLiveChannels().run {
        val data = if (is_encrypted) EncryptionManager.decrypt(data)
        else data

        gson.fromJson<List<ChannelRemoteDto>>(
            data,
            ChannelRemoteDtoListType().type
        ).map {
            ChannelLocalDto.fromChannel(channel = it)
        }.toTypedArray()
    }
}
