/*
 * Returns true when the repository reports the category store is not empty, by negating
 * isCategoryEmpty.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetUpdateForMigrationUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke():Boolean = !repository.isCategoryEmpty()
}
