/*
 * Builds an InitRemoteConfigUseCase for Koin, filling its one constructor parameter from the scope
 * by type; each call constructs a new instance.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object InitRemoteConfigUseCaseFactory : Function2<Scope, ParametersHolder,
    InitRemoteConfigUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): InitRemoteConfigUseCase =
        InitRemoteConfigUseCase(_scope.get(),)
}
