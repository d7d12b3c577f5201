/*
 * Gets and sets the lite-mode flag through the repository, choosing read or write by whether a
 * Boolean argument is passed.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class AccessLiteModeState(private val repository: Repository) {

    operator fun invoke() = repository.getLiteModeState()
    operator fun invoke(state: Boolean) = repository.setLiteModeState(state)

}
