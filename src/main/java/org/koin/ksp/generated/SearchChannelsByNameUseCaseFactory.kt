/*
 * Builds a SearchChannelsByNameUseCase for Koin by resolving its single constructor dependency
 * from the scope through the parameter's inferred type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.SearchChannelsByNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchChannelsByNameUseCaseFactory : Function2<Scope, ParametersHolder,
    SearchChannelsByNameUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SearchChannelsByNameUseCase =
        SearchChannelsByNameUseCase(_scope.get(),)
}
