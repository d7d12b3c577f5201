/*
 * Builds an AccessUiLastSavedDataUseCase for Koin by resolving its single constructor argument
 * from the given scope, matched by that parameter's declared type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.AccessUiLastSavedDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object AccessUiLastSavedDataUseCaseFactory : Function2<Scope,
    ParametersHolder, AccessUiLastSavedDataUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): AccessUiLastSavedDataUseCase =
        AccessUiLastSavedDataUseCase(_scope.get(),)
}
