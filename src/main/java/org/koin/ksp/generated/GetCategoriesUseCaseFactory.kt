/*
 * Builds a GetCategoriesUseCase for Koin, filling its one constructor argument with whatever the
 * scope holds for that parameter's declared type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetCategoriesUseCaseFactory : Function2<Scope, ParametersHolder,
    GetCategoriesUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetCategoriesUseCase =
        GetCategoriesUseCase(_scope.get(),)
}
