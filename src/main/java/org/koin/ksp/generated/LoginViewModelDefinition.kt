/*
 * Builds a LoginViewModel from the scope's LoginActiveCodeUseCase, LegacyPrefHelper and
 * WelcomeViewModel.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.WelcomeViewModel
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import com.velvenor.xplus.ui.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passed parameters are ignored, so every dependency must already be registered in the scope, or
 * resolution throws.
 */
internal val LoginViewModelDefinition: Function2<Scope, ParametersHolder, LoginViewModel> = { scope, _ ->
  LoginViewModel(scope.get<LoginActiveCodeUseCase>(),
      scope.get<LegacyPrefHelper>(), scope.get<WelcomeViewModel>())
}
