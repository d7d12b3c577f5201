/*
 * Reads two remote config JSON values when the view model is created and decides whether a dialog
 * should show by checking the stored host key against them. A successful fetch parses "renewlist"
 * into renewResponse and "expire" into expireList, then updates shallShowDialogState, which
 * Compose can observe. clearData logs out through the repository and hides the dialog.
 */
package com.velvenor.xplus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvenor.xplus.data.local.preferences.PrefManager
import com.velvenor.xplus.data.remote.remoteDtos.RenewResponse
import com.velvenor.xplus.domain.repo.Repository
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WelcomeViewModel: ViewModel(),KoinComponent {
    private val pref:PrefManager by inject()
    private val repository:Repository by inject()
    private var hostName:String?=null
    private val remoteConfig=Firebase.remoteConfig
    /**
     * Assigned only inside the fetch success listener, so reading it before a successful parse
     * throws; shallShowTheDialog is called only after the assignment.
     */
    lateinit var renewResponse: RenewResponse
    val gson=Gson()
    val shallShowDialogState= mutableStateOf(false)
    var expireList:List<String> = emptyList()
    init {
        initRemoteConfig()
    }
    fun initRemoteConfig() {
        // The fetch is asynchronous; on failure nothing runs, so the dialog state stays false and
        // expireList stays empty.
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            try {
                val renewString=remoteConfig.getString("renewlist")
                renewResponse=gson.fromJson(renewString, RenewResponse::class.java)
                val expireString=remoteConfig.getString("expire")
                expireList=gson.fromJson(expireString, object :TypeToken<List<String>>(){}.type)
                shallShowTheDialog()

            }catch (e:Throwable){
                // Missing or malformed remote config values are ignored
            }

        }
    }
    fun shallShowTheDialog() {
        // True only when status is true and testList holds the saved host key.
        shallShowDialogState.value =
            renewResponse.status && renewResponse.testList.contains(pref.mediaPLayerLinkData.hostKey)

    }
    /**
     * Before a successful fetch the list is empty, so this returns false.
     */
    fun isExpirationDate():Boolean{
        return expireList.contains(pref.mediaPLayerLinkData.hostKey)
    }
    fun clearData(){
        // The dialog is hidden only after the logout call returns, inside the same coroutine.
        viewModelScope.launch {
            repository.logOutWithoutKillTheApp()
            shallShowDialogState.value =false

        }

    }
}
