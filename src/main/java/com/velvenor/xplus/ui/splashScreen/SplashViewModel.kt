/*
 * On construction, a logged-in user's media-player access is checked at once, and the result is
 * logged. If that check throws, a fresh login with the stored code is fired off in the background,
 * and any failure is silently dropped.
 */
package com.velvenor.xplus.ui.splashScreen

import android.util.Log
import androidx.lifecycle.ViewModel
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.useCase.AccessMediaPlayerUseCase
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class SplashViewModel(
    private val loginUseCase: LoginActiveCodeUseCase,
    private val accessMediaPlayerUseCase: AccessMediaPlayerUseCase,
    val prefHelper: LegacyPrefHelper
) :
    ViewModel() {
    init {
        if (loginUseCase.isUserLoggedIn)
            try {
                Log.d("vvvvvvvv", "a.toString()")
                // The use case runs synchronously inside init, so it blocks creation of the
                // ViewModel until it returns or throws.
                Log.d("vvvvvvvv", accessMediaPlayerUseCase().toString())

            } catch (t: Throwable) {
                // GlobalScope is not tied to this ViewModel, so the re-login keeps running after
                // the ViewModel is cleared.
                GlobalScope.launch {
                    kotlin.runCatching { loginUseCase(loginUseCase.code, false) }
                }
            }

    }


}
