/*
 * Wraps activation-code login and session state: login yields a Result, while the other members
 * read login status and the stored code, register a logout callback, or log out.
 */
package com.velvenor.xplus.domain.useCase

import android.content.Context
import com.velvenor.xplus.data.remote.remoteDtos.login.LoginResponse
import com.velvenor.xplus.domain.repo.Repository
import org.koin.core.annotation.Factory

@Factory
class LoginActiveCodeUseCase(
    private val repository: Repository
) {
    suspend operator fun invoke(activeCode: String,isWithMacAddress: Boolean): Result<LoginResponse> {
        // Any Throwable from the repository becomes Result.failure, so callers inspect the Result
        // rather than catch.
        return try {
            val response = repository.loginActiveCode(activeCode,isWithMacAddress)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun getCodeFromMac(context: Context): String = repository.getCodeFromMac()

    val isUserLoggedIn: Boolean get() = repository.getIsUserLoggedIn()

    fun onUserLogOut(onLogOut: () -> Unit) = repository.setOnLogoutCallBack(onLogOut)

    /**
     * Throws NullPointerException if no activation code is stored.
     */
    val code: String get() = repository.getActivationCode()!!

    fun logout() = repository.logOut()
}
