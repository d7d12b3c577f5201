/*
 * Builds an UpdateAllEpgUseCase around the Repository resolved from the scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UpdateAllEpgUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is unused; a missing Repository binding throws.
 */
internal val UpdateAllEpgUseCaseDefinition: Function2<Scope, ParametersHolder, UpdateAllEpgUseCase> = { scope, _ ->
  UpdateAllEpgUseCase(scope.get<Repository>())
}
