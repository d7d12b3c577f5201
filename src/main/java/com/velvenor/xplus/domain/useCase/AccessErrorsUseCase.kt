/*
 * Forwards stream errors to the repository: the plain invoke records one StreamError, and the
 * suspending invoke uploads the recorded errors.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.models.StreamError
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class AccessErrorsUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke() {
        repository.uploadErrors()
    }
    operator fun invoke(streamError: StreamError) = repository.addError(streamError)

}
