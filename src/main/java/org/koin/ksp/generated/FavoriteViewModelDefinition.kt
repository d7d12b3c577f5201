/*
 * Builds a FavoriteViewModel for Koin, pulling the Application, a NavigationViewModel,
 * AccessErrorsUseCase and AccessMediaPlayerUseCase from the scope.
 */
package org.koin.ksp.generated

import android.app.Application
import com.velvenor.xplus.domain.useCase.AccessErrorsUseCase
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.ui.favorite.FavoriteViewModel
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are resolved in constructor order, and the ParametersHolder is unused.
 */
internal val FavoriteViewModelDefinition: Function2<Scope, ParametersHolder, FavoriteViewModel> = { scope, _ ->
  FavoriteViewModel(scope.get<Application>(),
      scope.get<NavigationViewModel>(),
      scope.get<AccessErrorsUseCase>(),
      scope.get<AccessMediaPlayerUseCase>())
}
