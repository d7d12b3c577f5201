package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.TestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object TestUseCaseFactory : Function2<Scope, ParametersHolder, TestUseCase> {
    /**
     * One dependency resolved from the scope; parameters unused.
     */
    override fun invoke(_scope: Scope, _params: ParametersHolder): TestUseCase =
        TestUseCase(_scope.get(),)
}
