/*
 * Builds a SetSettingsUseCase for Koin, resolving its one constructor argument from the scope by
 * that parameter's declared type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.SetSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SetSettingsUseCaseFactory : Function2<Scope, ParametersHolder, SetSettingsUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SetSettingsUseCase =
        SetSettingsUseCase(_scope.get(),)
}
