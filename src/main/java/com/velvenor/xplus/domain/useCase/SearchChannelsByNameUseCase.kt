/*
 * Searches channels by name through the repository and returns the matching Channel list without
 * further filtering.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.Channel
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class SearchChannelsByNameUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke(name: String): List<Channel> {
        return repository.searchChannelByName(name)
    }
}
