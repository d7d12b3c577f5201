/*
 * Builds an AccessErrorsUseCase, taking its Repository from the given Koin scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The second argument is unused, so no dependency can be supplied at lookup time.
 */
internal val AccessErrorsUseCaseDefinition: Function2<Scope, ParametersHolder, AccessErrorsUseCase> = { scope, _ ->
  AccessErrorsUseCase(scope.get<Repository>())
}
