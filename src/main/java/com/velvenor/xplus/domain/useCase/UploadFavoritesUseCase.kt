/*
 * Koin use case that runs the repository's favorite-channel upload, always passing it an empty
 * IntArray.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class UploadFavoritesUseCase(
    private val repository: Repository,
) {
    suspend operator fun invoke() {
        repository.uploadFavoriteChannels(IntArray(0))
    }
}
