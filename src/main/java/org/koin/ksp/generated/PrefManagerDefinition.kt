/*
 * Builds a PrefManager from the scope's Android Context, PrefHelper and LegacyPrefHelper.
 */
package org.koin.ksp.generated

import android.content.Context
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.local.preferences.PrefHelper
import com.velvenor.xplus.data.local.preferences.PrefManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both preference helpers are resolved from the scope, so they must be bound there; parameters are
 * ignored.
 */
internal val PrefManagerDefinition: Function2<Scope, ParametersHolder, PrefManager> = { scope, _ ->
  PrefManager(scope.get<Context>(), scope.get<PrefHelper>(),
      scope.get<LegacyPrefHelper>())
}
