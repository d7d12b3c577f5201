/*
 * Exposes the repository's app-update state to callers: one invoke stores an AppUpdateData, the
 * other reads it back, and asFlow observes the up-to-date flag.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.repo.Repository
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory

@Factory
class AccessAppUpdateStateUseCase(
   private val repository: Repository
) {
    operator fun invoke(data: AppUpdateData){
        repository.changeAppUpdateState(data)
    }

    operator fun invoke(): AppUpdateData = repository.getAppUpdateState()

    val asFlow: StateFlow<Boolean>
        get() = repository.isAppUpToDateFlow()

}
