/*
 * Builds an UpdateChannelsBlockedStateUseCase from the scope's Repository.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.UpdateChannelsBlockedStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no runtime parameters; scope.get throws if the scope has no Repository definition to
 * resolve.
 */
internal val UpdateChannelsBlockedStateUseCaseDefinition: Function2<Scope, ParametersHolder, UpdateChannelsBlockedStateUseCase> = { scope, _ ->
  UpdateChannelsBlockedStateUseCase(scope.get<Repository>())
}
