/*
 * Runs the repository's local-category update as a callable Koin factory, so each injection gets a
 * new instance.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository

import org.koin.core.annotation.Factory

@Factory
class UpdateLocalCategoriesUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke() {
        repository.updateLocalCategories()
    }
}
