/*
 * Fetches one channel with its EPG by id, and the non-null assertion throws NullPointerException
 * when the repository finds no channel.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetChannelByIdUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke(id: Int): ChannelWithEpg = repository.getChannelById(id)!!
}
