/*
 * Builds an UploadFavoritesUseCase, injecting the Repository found in the scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UploadFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is ignored, so lookup arguments have no effect.
 */
internal val UploadFavoritesUseCaseDefinition: Function2<Scope, ParametersHolder, UploadFavoritesUseCase> = { scope, _ ->
  UploadFavoritesUseCase(scope.get<Repository>())
}
