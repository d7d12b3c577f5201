/*
 * Builds a SearchChannelByNumberUseCase for Koin, requesting its one constructor argument from the
 * scope; Koin throws if that type has no definition there.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.SearchChannelByNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchChannelByNumberUseCaseFactory : Function2<Scope, ParametersHolder,
    SearchChannelByNumberUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SearchChannelByNumberUseCase =
        SearchChannelByNumberUseCase(_scope.get(),)
}
