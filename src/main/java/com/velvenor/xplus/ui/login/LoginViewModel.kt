/*
 * Drives the login screen. login() runs the active-code use case in viewModelScope and reports the
 * outcome through taskResult and the Compose states isLoading and shallShowQrDialog. On success it
 * saves the code and the returned account fields in LegacyPrefHelper, then calls
 * welcomeViewModel.initRemoteConfig(). loginWithMacAddress() first gets a code for the device from
 * the use case, then passes it to login(). On failure, handleLoginError() may switch the proxy
 * host and port stored in the helper and call login() again, so the helper's trialCount is shared
 * state across attempts.
 */
package com.velvenor.xplus.ui.login

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvenor.xplus.WelcomeViewModel
import com.velvenor.xplus.common.utils.TaskResult
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.data.remote.remoteDtos.login.LoginResponse
import com.velvenor.xplus.domain.useCase.LoginActiveCodeUseCase
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class LoginViewModel(
    private val loginUsecase: LoginActiveCodeUseCase,
    private val helper: LegacyPrefHelper,
    private val welcomeViewModel: WelcomeViewModel,
) : ViewModel() {
    var updatedActiveCode: MutableState<String> = mutableStateOf<String>("")
    /**
     * The result starts as Loading and is set back to Loading by each login() call and by clear().
     */
    private val _taskResult = MutableStateFlow<TaskResult<LoginResponse>>(TaskResult.Loading)
    val taskResult: StateFlow<TaskResult<LoginResponse>> = _taskResult
    val isLoading = mutableStateOf<Boolean>(false)
    val shallShowQrDialog = mutableStateOf<Boolean>(false)
    /**
     * Each call sets the result to Loading and starts a new coroutine, so a retry from
     * handleLoginError runs in a coroutine of its own.
     */
    fun login(activeCode: String, isWithMacAddress: Boolean) {
        isLoading.value = true
        _taskResult.value = TaskResult.Loading
        viewModelScope.launch {
            loginUsecase.invoke(activeCode, isWithMacAddress).onSuccess {
                _taskResult.value = TaskResult.Success(it)
                Log.e(TAG, "username: ${it.username} ")
                Log.e(TAG, "port: ${it.port} ")
                Log.e(TAG, "expDate: ${it.expDate} ")
                // Both activeCode and lastSavedCode get the code just used; the other fields come
                // from the server response.
                helper.activeCode = activeCode
                helper.lastSavedCode = activeCode
                helper.userName = it.username
                helper.expireDate = it.expDate
                helper.password = it.password
                helper.isLoginWithMac = isWithMacAddress
                welcomeViewModel.initRemoteConfig()

            }.onFailure {
                if (isWithMacAddress)     shallShowQrDialog.value = true



                // An UnknownHostException maps to the network message; every other failure maps to
                // the wrong-code message.
                _taskResult.value =
                    if (it is UnknownHostException) TaskResult.Failure("erro de rede") else TaskResult.Failure("Codigo Errado")
                // This may start another login() with the same code and flag.
                handleLoginError(activeCode, isWithMacAddress)
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                }

            }


        }

    }

    fun closeDialog(){
        shallShowQrDialog.value = false
    }
    fun loginWithMacAddress(context: Context) {
        isLoading.value = true
        viewModelScope.launch {

            // A failure of this login raises the QR dialog, since it passes isWithMacAddress =
            // true; so does a device the server has no code for.
            runCatching { loginUsecase.getCodeFromMac(context = context) }
                .onSuccess { login(it, true) }
                .onFailure { shallShowQrDialog.value = true; isLoading.value = false }
        }
    }


    // Retries the login through the next proxy of the list, up to three times
    private fun handleLoginError(activeCode: String, withMacAddress: Boolean) {
        // Nothing is retried unless proxying is on, so with it off a failure ends the chain.
        if (helper.isProxy) {
            // trialCount values 0, 1 and 2 pick list[0], list[1] and list[2], so only the first
            // three entries are used. Each entry is split on ':' into host and port; an entry
            // ending in :8080 gives port 8080.
            if (3 > helper.trialCount) {
                Log.e("cuurentCount", helper.trialCount.toString())
                this.helper.proxy_host = list[helper.trialCount].split(":").first()
                this.helper.proxy_port = list[helper.trialCount].split(":").last().toInt()
                Log.e("proxy_host", helper.proxy_host.toString())
                Log.e("proxy_port", helper.proxy_port.toString())
                this.helper.trialCount = helper.trialCount + 1
                login(activeCode, withMacAddress)
            } else {
                // After the third proxy, proxying is turned off and the count is reset, and one
                // more direct attempt runs. Because isProxy is now false, a failure of that
                // attempt stops the retries.
                helper.isProxy = false
                helper.trialCount = 0
                login(activeCode,withMacAddress)
            }
        }
    }

    private var strProxiesList =
        "203.0.113.1:1981\n203.0.113.2:8080\n203.0.113.3:8888\n203.0.113.4:1981\n203.0.113.5:8888\n203.0.113.6:8888\n203.0.113.7:1976\n203.0.113.8:1976\n203.0.113.9:1976\n203.0.113.10:8080\n203.0.113.11:8888\n203.0.113.12:1981\n203.0.113.13:8888\n203.0.113.14:8888\n"
    /**
     * Split once per view model from the newline-separated string; each entry is in host:port
     * form.
     */
    val list = strProxiesList.split("\n")

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Sets the result back to Loading so collectors no longer see the last Success or Failure.
     */
    fun clear() {
        _taskResult.value = TaskResult.Loading


    }


}
