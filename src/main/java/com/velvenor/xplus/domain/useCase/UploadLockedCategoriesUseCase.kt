/*
 * Koin use case that suspends on the repository's locked-category upload and adds no logic of its
 * own.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class UploadLockedCategoriesUseCase(
    private val repository: Repository,
) {
    suspend operator fun invoke() {
        repository.uploadLockedCategories()
    }
}
