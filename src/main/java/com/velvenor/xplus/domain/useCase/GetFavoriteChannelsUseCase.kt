/*
 * Suspends while the repository loads the favorite channels, then returns them with their EPG data
 * as the repository supplies them.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetFavoriteChannelsUseCase(
    private val repository: Repository
)   {
    suspend operator fun invoke(): List<ChannelWithEpg> {
        return repository.getFavoriteChannels()
    }
    }
