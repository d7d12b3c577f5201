/*
 * Builds a LoginActiveCodeUseCase for Koin by resolving its single constructor dependency from the
 * scope, with the type taken from that parameter.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object LoginActiveCodeUseCaseFactory : Function2<Scope, ParametersHolder,
    LoginActiveCodeUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): LoginActiveCodeUseCase =
        LoginActiveCodeUseCase(_scope.get(),)
}
