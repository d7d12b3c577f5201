/*
 * Reads and saves the last-saved UI data through the repository, choosing read or write by whether
 * an AppLastSavedData argument is given.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.AppLastSavedData
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class AccessUiLastSavedDataUseCase(
   private val repository: Repository
) {
    operator fun invoke(): AppLastSavedData = repository.getAppLastSavedData()
    operator fun invoke(data: AppLastSavedData) = repository.setAppLastSavedData(data)

}
