/*
 * Builds a GetSettingsUseCase for Koin by resolving its one constructor argument from the scope
 * through that parameter's inferred type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetSettingsUseCaseFactory : Function2<Scope, ParametersHolder,
    GetSettingsUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetSettingsUseCase =
        GetSettingsUseCase(_scope.get(),)
}
