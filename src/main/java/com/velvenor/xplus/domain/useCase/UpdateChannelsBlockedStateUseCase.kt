/*
 * Koin use case that passes a list of channel ids to the repository's blocked-state update and
 * suspends until it returns.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class UpdateChannelsBlockedStateUseCase(
    private val repository: Repository,
) {
    suspend operator fun invoke(ids: List<Int>) {
        repository.updateChannelsBlockedState(ids)
    }
}
