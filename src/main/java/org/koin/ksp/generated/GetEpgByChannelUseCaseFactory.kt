/*
 * Builds a GetEpgByChannelUseCase for Koin, taking its single constructor argument from the scope,
 * which resolves it by the parameter's declared type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetEpgByChannelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetEpgByChannelUseCaseFactory : Function2<Scope, ParametersHolder,
    GetEpgByChannelUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetEpgByChannelUseCase =
        GetEpgByChannelUseCase(_scope.get(),)
}
