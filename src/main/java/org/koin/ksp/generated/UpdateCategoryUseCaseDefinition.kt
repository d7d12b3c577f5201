/*
 * Builds an UpdateCategoryUseCase whose only dependency, the Repository, comes from the scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UpdateCategoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at lookup are ignored.
 */
internal val UpdateCategoryUseCaseDefinition: Function2<Scope, ParametersHolder, UpdateCategoryUseCase> = { scope, _ ->
  UpdateCategoryUseCase(scope.get<Repository>())
}
