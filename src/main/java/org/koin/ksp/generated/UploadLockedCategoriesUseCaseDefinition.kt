/*
 * Builds an UploadLockedCategoriesUseCase with the Repository resolved from the Koin scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UploadLockedCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters and fails with a resolution exception if no Repository is bound.
 */
internal val UploadLockedCategoriesUseCaseDefinition: Function2<Scope, ParametersHolder, UploadLockedCategoriesUseCase> = { scope, _ ->
  UploadLockedCategoriesUseCase(scope.get<Repository>())
}
