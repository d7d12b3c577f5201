/*
 * Builds an AccessAppUpdateStateUseCase from the scope's Repository.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores the ParametersHolder; scope.get throws if no Repository definition is registered.
 */
internal val AccessAppUpdateStateUseCaseDefinition: Function2<Scope, ParametersHolder, AccessAppUpdateStateUseCase> = { scope, _ ->
  AccessAppUpdateStateUseCase(scope.get<Repository>())
}
