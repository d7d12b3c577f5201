/*
 * Stores and reads the Firebase token through the repository, and the read may return null, so
 * callers must handle a missing token.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class AccessFirebaseTokenUseCase(
    private val repository: Repository
) {
    operator fun invoke(token: String) = repository.setFirebaseToken(token)

    operator fun invoke(): String? = repository.getFirebaseToken()

}
