/*
 * Builds a StoreEncryptionDataUseCase for Koin; each of its two constructor arguments is resolved
 * separately from the scope, by its own parameter type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.useCase.StoreEncryptionDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object StoreEncryptionDataUseCaseFactory : Function2<Scope, ParametersHolder,
    StoreEncryptionDataUseCase> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): StoreEncryptionDataUseCase =
        StoreEncryptionDataUseCase(_scope.get(), _scope.get(),)
}
