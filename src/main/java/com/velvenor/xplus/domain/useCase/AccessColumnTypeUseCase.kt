/*
 * Writes the column-type flag through the repository and exposes it back as a StateFlow, so
 * callers observe changes rather than read once.
 */
package com.velvenor.xplus.domain.useCase

import com.velvenor.xplus.domain.repo.Repository
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory

@Factory
class AccessColumnTypeUseCase(
   private val repository: Repository
) {

    operator fun invoke(isTv:Boolean){
        repository.setColumnType(isTv)
    }
    operator fun invoke(): StateFlow<Boolean> = repository.getColumnType()


}
