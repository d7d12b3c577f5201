/*
 * Creates a new AppBaseInputConnection on every call; its constructor takes no arguments, so
 * nothing is looked up in the Koin scope.
 */
package org.koin.ksp.generated

import com.velvenor.xplus.common.utils.AppBaseInputConnection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object AppBaseInputConnectionFactory : Function2<Scope,
    ParametersHolder, AppBaseInputConnection> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): AppBaseInputConnection =
        AppBaseInputConnection()
}
