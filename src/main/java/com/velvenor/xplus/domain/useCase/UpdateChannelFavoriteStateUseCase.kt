/*
 * Sends a channel's favorite state to the repository, given either a whole Channel or an id with a
 * flag.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.repo.Repository

import org.koin.core.annotation.Factory

@Factory
class UpdateChannelFavoriteStateUseCase(
    private val repository: Repository
) {

    suspend operator fun invoke(channel: Channel) {
        repository.updateChannelFavoriteState(channel)
    }
    suspend operator fun invoke(id: Int , state : Boolean) {
        repository.updateChannelFavoriteState(id , state)
    }

}
