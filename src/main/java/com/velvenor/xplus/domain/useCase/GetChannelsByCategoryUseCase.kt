/*
 * Loads channels with their EPG for one category id, and separately the channels of the god
 * category, both through suspending repository calls.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.ChannelWithEpg
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetChannelsByCategoryUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke(categoryId: Int) : List<ChannelWithEpg> = repository.getChannelsByCategory(categoryId)


    suspend fun getGodCategoryChannels() = repository.getGodCategoryChannels()
}
