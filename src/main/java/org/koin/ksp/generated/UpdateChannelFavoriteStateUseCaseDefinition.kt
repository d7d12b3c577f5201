/*
 * Builds an UpdateChannelFavoriteStateUseCase wired to the Repository the scope resolves.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UpdateChannelFavoriteStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the use case gets whatever Repository the scope provides.
 */
internal val UpdateChannelFavoriteStateUseCaseDefinition: Function2<Scope, ParametersHolder, UpdateChannelFavoriteStateUseCase> = { scope, _ ->
  UpdateChannelFavoriteStateUseCase(scope.get<Repository>())
}
