/*
 * Builds a GetChannelsByCategoryUseCase for Koin by asking the scope for its one constructor
 * dependency, with the requested type inferred from that parameter.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetChannelsByCategoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetChannelsByCategoryUseCaseFactory : Function2<Scope, ParametersHolder,
    GetChannelsByCategoryUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetChannelsByCategoryUseCase =
        GetChannelsByCategoryUseCase(_scope.get(),)
}
