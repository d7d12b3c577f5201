/*
 * Builds a SplashViewModel from the scope's LoginActiveCodeUseCase, AccessMediaPlayerUseCase and
 * LegacyPrefHelper.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.ui.splashScreen.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The second lambda argument is discarded, so callers cannot override any dependency through
 * parameters; all three come from scope.get.
 */
internal val SplashViewModelDefinition: Function2<Scope, ParametersHolder, SplashViewModel> = { scope, _ ->
  SplashViewModel(scope.get<LoginActiveCodeUseCase>(),
      scope.get<AccessMediaPlayerUseCase>(),
      scope.get<LegacyPrefHelper>())
}
