/*
 * Gives Koin a factory function that builds AccessMediaPlayerUseCase, injecting the Repository
 * resolved from the calling scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessMediaPlayerUseCaseFactory : Function2<Scope, ParametersHolder, AccessMediaPlayerUseCase> {
  /**
   * Caller-supplied parameters go unused; the Repository lookup passes no qualifier or parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccessMediaPlayerUseCase =
      com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase(scope.get(Repository::class, null, null))
}
