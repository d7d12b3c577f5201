/*
 * Koin factory that builds UpdateLocalCategoriesUseCase, taking its single constructor argument
 * from the scope by type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.UpdateLocalCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object UpdateLocalCategoriesUseCaseFactory : Function2<Scope, ParametersHolder, UpdateLocalCategoriesUseCase> {
    /**
     * One dependency resolved from the scope; parameters unused.
     */
    override fun invoke(_scope: Scope, _params: ParametersHolder): UpdateLocalCategoriesUseCase =
        UpdateLocalCategoriesUseCase(_scope.get(),)
}
