/*
 * Builds a MainViewModel by resolving eight dependencies from a Koin scope: LegacyPrefHelper,
 * PrefManager and six use cases, among them InitRemoteConfigUseCase, StoreEncryptionDataUseCase
 * and UpdateAllAppDataUseCase.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.MainViewModel
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.local.preferences.PrefManager
import com.velvenor.xplus.domain.useCase.AccessAppUpdateStateUseCase
import com.velvenor.xplus.domain.useCase.GetUpdateForMigrationUseCase
import com.velvenor.xplus.domain.useCase.InitRemoteConfigUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.domain.useCase.StoreEncryptionDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateAllAppDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get call runs in argument order, so the first missing binding aborts construction with a
 * Koin resolution exception; the ParametersHolder is ignored.
 */
internal val MainViewModelDefinition: Function2<Scope, ParametersHolder, MainViewModel> = { scope, _ ->
  MainViewModel(scope.get<LegacyPrefHelper>(),
      scope.get<InitRemoteConfigUseCase>(),
      scope.get<PrefManager>(), scope.get<LoginActiveCodeUseCase>(),
      scope.get<StoreEncryptionDataUseCase>(),
      scope.get<AccessAppUpdateStateUseCase>(),
      scope.get<UpdateAllAppDataUseCase>(),
      scope.get<GetUpdateForMigrationUseCase>())
}
