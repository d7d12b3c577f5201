/*
 * Builds a GetChannelByIdUseCase for Koin; its one dependency comes from the scope, and Koin
 * throws if the scope cannot resolve that type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetChannelByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetChannelByIdUseCaseFactory : Function2<Scope, ParametersHolder,
    GetChannelByIdUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetChannelByIdUseCase =
        GetChannelByIdUseCase(_scope.get(),)
}
