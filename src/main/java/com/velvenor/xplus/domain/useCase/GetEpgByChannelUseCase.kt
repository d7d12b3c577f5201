/*
 * Fetches EPG entries either for a single channel id or for a list of ids, and the argument type
 * decides which repository query runs.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.Epg
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetEpgByChannelUseCase(
    private val repository: Repository,
) {
    suspend operator fun invoke(channelId: Int): List<Epg> {
        return repository.getEpgsByChannel(channelId)
    }

    suspend operator fun invoke(channelIds: List<Int>): List<Epg> {
        return repository.getChannelsEpg(channelIds)
    }
}
