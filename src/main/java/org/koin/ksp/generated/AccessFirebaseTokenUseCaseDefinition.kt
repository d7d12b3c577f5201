/*
 * Builds an AccessFirebaseTokenUseCase around the Repository resolved from the scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessFirebaseTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores the ParametersHolder; construction fails if the scope cannot supply a Repository.
 */
internal val AccessFirebaseTokenUseCaseDefinition: Function2<Scope, ParametersHolder, AccessFirebaseTokenUseCase> = { scope, _ ->
  AccessFirebaseTokenUseCase(scope.get<Repository>())
}
