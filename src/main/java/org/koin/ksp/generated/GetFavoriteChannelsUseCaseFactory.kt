/*
 * Builds a GetFavoriteChannelsUseCase for Koin, asking the scope for its single constructor
 * dependency; each invocation constructs a new use case instance.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetFavoriteChannelsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetFavoriteChannelsUseCaseFactory : Function2<Scope, ParametersHolder,
    GetFavoriteChannelsUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetFavoriteChannelsUseCase =
        GetFavoriteChannelsUseCase(_scope.get(),)
}
