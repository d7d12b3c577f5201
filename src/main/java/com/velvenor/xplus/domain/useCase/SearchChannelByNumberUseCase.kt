/*
 * Looks up a channel by its number through a non-suspending repository search and returns whatever
 * that search returns.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class SearchChannelByNumberUseCase(
    private val repository: Repository
) {
    operator fun invoke(number: Int) = repository.searchChannel(number)
}
