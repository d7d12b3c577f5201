/*
 * Builds a GetUpdateForMigrationUseCase for Koin; its single dependency is pulled from the scope,
 * and resolution fails if no matching definition exists there.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.GetUpdateForMigrationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object GetUpdateForMigrationUseCaseFactory : Function2<Scope, ParametersHolder,
    GetUpdateForMigrationUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): GetUpdateForMigrationUseCase =
        GetUpdateForMigrationUseCase(_scope.get(),)
}
