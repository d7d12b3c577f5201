/*
 * Downloads all EPG data through the repository and records the outcome in two update-state flags,
 * re-reading and copying the state before each write.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.AppUpdateData
import com.velvenor.xplus.domain.repo.Repository

import org.koin.core.annotation.Factory

@Factory
class UpdateAllEpgUseCase(
    private val repository: Repository,
) {
    suspend operator fun invoke() : Boolean {
        // A flag left true by the last download is only reset and reported as success, so the next
        // call downloads again.
        if (repository.getAppUpdateState().isAllEpgDownloaded) {
            repository.changeAppUpdateState(
                repository.getAppUpdateState().copy(
                    isAllEpgDownloaded = false,
                )
            )
            return true
        } else {
            repository.changeAppUpdateState(
                repository.getAppUpdateState().copy(
                    isAllEpgDownloaded = false,
                    isChannelsUpdated = true,
                )
            )
            // Both flags take this result, for example false makes both false, and it is returned.
            val updateState = repository.updateAllEpgs()
            repository.changeAppUpdateState(
                repository.getAppUpdateState().copy(
                    isAllEpgDownloaded = updateState,
                    isChannelsUpdated = updateState,
                )
            )
            return updateState
        }
    }
}
