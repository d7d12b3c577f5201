/*
 * Builds a PrefHelper for Koin, passing it the one object the scope resolves for its constructor
 * parameter's type.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.data.local.preferences.PrefHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object PrefHelperFactory : Function2<Scope, ParametersHolder, PrefHelper> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): PrefHelper =
        PrefHelper(_scope.get(),)
}
