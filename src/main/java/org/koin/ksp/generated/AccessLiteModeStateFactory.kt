/*
 * Gives Koin a factory that builds AccessLiteModeState from the scope's Repository.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.domain.repo.Repository
import com.velvenor.xplus.domain.useCase.AccessLiteModeState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessLiteModeStateFactory : Function2<Scope, ParametersHolder, AccessLiteModeState> {
  /**
   * Parameters are ignored; the null qualifier and null parameters fetch the unqualified
   * Repository binding.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccessLiteModeState =
      com.velvenor.xplus.domain.useCase.AccessLiteModeState(scope.get(Repository::class, null, null))
}
