/*
 * Passes a category id and lock flag straight to the repository to store that category's lock
 * state.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository

import org.koin.core.annotation.Factory

@Factory
class UpdateCategoryUseCase(
    private val repository: Repository
) {

    suspend operator fun invoke(id:Int , isLocked: Boolean){
        repository.updateCategoryLockState(id , isLocked)
    }
}
