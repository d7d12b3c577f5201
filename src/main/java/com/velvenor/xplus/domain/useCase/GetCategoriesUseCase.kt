/*
 * Loads categories from the repository, optionally including locked channels, and logs the
 * returned list at debug level before returning it unchanged.
 */
package com.velvenor.xplus.domain.useCase

import android.util.Log
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class GetCategoriesUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke(withLockedChannels: Boolean) : List<Category> =
        repository.getCategories(withLockedChannels).apply {
            Log.d("GetCategoriesUseCase", this.toString())
        }
}
