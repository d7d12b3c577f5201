/*
 * Looks up a RetrofitWrapper in Koin on every call. It uses the component's own scope when the
 * component is a KoinScopeComponent and the root scope otherwise. The qualifier and parameters are
 * passed to the lookup unchanged.
 */
package com.velvenor.xplus.data.repo

import com.velvenor.xplus.data.remote.retrofit.RetrofitWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RetrofitWrapperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RetrofitWrapper {
    override fun invoke(): RetrofitWrapper {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(RetrofitWrapper::class, qualifier, parameters)
    }
}
