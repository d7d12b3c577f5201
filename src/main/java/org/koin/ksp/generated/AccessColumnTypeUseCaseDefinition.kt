/*
 * Builds an AccessColumnTypeUseCase from the Repository that the scope resolves.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored; an unbound Repository makes scope.get throw.
 */
internal val AccessColumnTypeUseCaseDefinition: Function2<Scope, ParametersHolder, AccessColumnTypeUseCase> = { scope, _ ->
  AccessColumnTypeUseCase(scope.get<Repository>())
}
