/*
 * Builds an UpdateAllAppDataUseCase for Koin by asking the scope for its single constructor
 * dependency, typed by that parameter; each call constructs a new instance.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object UpdateAllAppDataUseCaseFactory : Function2<Scope, ParametersHolder,
    UpdateAllAppDataUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): UpdateAllAppDataUseCase =
        UpdateAllAppDataUseCase(_scope.get(),)
}
