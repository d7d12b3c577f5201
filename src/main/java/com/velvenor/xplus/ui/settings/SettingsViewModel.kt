/*
 * Holds the settings screen's state and actions. Settings are loaded once when the view model is
 * created. Some switches are StateFlows from use cases, and the others are Compose state mirrored
 * into LegacyPrefHelper. changePassword validates the form and reports the outcome as a string id
 * in passwordMessage, which the screen shows and resets. Categories load only when loadCategories
 * is called. toggleLock flips a category in place, saves it, and then has the live section
 * controller reload its categories.
 */
package com.velvenor.xplus.ui.settings

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvilia.app.R
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import com.velvenor.xplus.domain.models.Category
import com.velvenor.xplus.domain.models.SettingModel
import com.velvenor.xplus.domain.useCase.AccessColumnTypeUseCase
import com.velvenor.xplus.domain.useCase.AccessLiteModeState
import com.velvenor.xplus.domain.useCase.GetCategoriesUseCase
import com.velvenor.xplus.domain.useCase.GetSettingsUseCase
import com.velvenor.xplus.domain.useCase.SetSettingsUseCase
import com.velvenor.xplus.domain.useCase.StoreEncryptionDataUseCase
import com.velvenor.xplus.domain.useCase.UpdateCategoryUseCase
import com.velvenor.xplus.ui.navigation.NavigationViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Settings of the app (lite mode, TV scrolling, automatic sync, remote control), the category
 * password and the locked categories.
 */
class SettingsViewModel(
    private val navigationViewModel: NavigationViewModel,
    private val prefHelper: LegacyPrefHelper,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val setSettingsUseCase: SetSettingsUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val updateCategoryUseCase: UpdateCategoryUseCase,
    private val accessLiteModeState: AccessLiteModeState,
    private val accessColumnTypeUseCase: AccessColumnTypeUseCase,
    private val storeEncryptionDataUseCase: StoreEncryptionDataUseCase,
) : ViewModel() {
    /**
     * This is null until the init load finishes, and it stays null if the load throws. In that
     * state isCategoryPassword is false for every input and changePassword reports the old
     * password as incorrect.
     */
    val settings = mutableStateOf<SettingModel?>(null)
    val liteMode: StateFlow<Boolean> = accessLiteModeState()
    val isTvColumn: StateFlow<Boolean> = accessColumnTypeUseCase()
    /**
     * These are read from the preferences once, at construction. Each setter below writes both the
     * preference and the state so the two stay in step.
     */
    val autoSync = mutableStateOf(prefHelper.autoSync)
    val remoteControlOn = mutableStateOf(prefHelper.allowRemoteAction)
    /** The string id of the last password message, shown once by the screen. */
    val passwordMessage = mutableStateOf<Int?>(null)
    val categories = mutableStateOf<List<Category>>(emptyList())

    init {
        // runCatching turns a failed load into null instead of letting the exception escape the
        // coroutine.
        viewModelScope.launch { settings.value = runCatching { getSettingsUseCase() }.getOrNull() }
    }

    fun setLiteMode(state: Boolean) = accessLiteModeState(state)

    fun setTvColumn(state: Boolean) = accessColumnTypeUseCase(state)

    /** Turning the sync on sends the device data at once and then every 30 seconds. */
    fun setAutoSync(state: Boolean) {
        prefHelper.autoSync = state
        autoSync.value = state
        // Only switching sync on calls storeEncryptionDataUseCase; switching it off just stores
        // the flag.
        if (state) viewModelScope.launch { storeEncryptionDataUseCase() }
    }

    fun setRemoteControl(state: Boolean) {
        prefHelper.allowRemoteAction = state
        remoteControlOn.value = state
    }

    /**
     * If settings is null, the comparison is against null, which no String equals, not even an
     * empty one.
     */
    fun isCategoryPassword(password: String) = password == settings.value?.categoryPassword

    /** Checks the form in order; the new password goes to the server with the current language. */
    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        val current = settings.value
        // The first matching case wins, so the checks run in this order. For example, with old
        // "1234", new "12" and confirm "", the old password matches and the length check fires
        // before the empty confirmation is seen.
        passwordMessage.value = when {
            oldPassword.isEmpty() && newPassword.isEmpty() && confirmPassword.isEmpty() -> R.string.please_fill_all_fields
            oldPassword.isEmpty() -> R.string.old_password_is_required
            // This also catches settings that never loaded, so no password can be changed without
            // the stored one.
            current == null || oldPassword != current.categoryPassword -> R.string.old_password_is_incorrect
            newPassword.isEmpty() -> R.string.new_password_is_required
            newPassword.length < 4 -> R.string.password_must_be_at_least_4_characters_long
            newPassword == oldPassword -> R.string.new_password_must_be_different_from_the_old_password
            confirmPassword.isEmpty() -> R.string.please_confirm_your_password
            newPassword != confirmPassword -> R.string.passwords_do_not_match
            else -> {
                viewModelScope.launch {
                    // The language falls back to the preference, and then to an empty string. On
                    // success the returned model replaces settings, so later checks compare
                    // against the new password. A failure is only logged, so no message is shown.
                    runCatching { setSettingsUseCase(newPassword, current?.language ?: prefHelper.language.orEmpty()) }
                        .onSuccess {
                            settings.value = it
                            passwordMessage.value = R.string.password_changed_successfully
                        }
                        .onFailure { Log.e("SettingsViewModel", "changePassword: ${it.message}") }
                }
                // The value is set to null right away, before the request finishes, which clears
                // any earlier message.
                null
            }
        }
    }

    fun loadCategories() {
        viewModelScope.launch { categories.value = getCategoriesUseCase(true) }
    }

    /** The last unlocked category stays unlocked, so the live list is never empty. */
    fun canBeLocked(): Boolean = categories.value.count { !it.isLocked } > 1

    fun toggleLock(category: Category) {
        // The Category object is changed in place, and the categories list is not reassigned. If
        // the object came from that list, canBeLocked counts the new value at once.
        category.isLocked = !category.isLocked
        viewModelScope.launch {
            updateCategoryUseCase(category.id, category.isLocked)
            // The live section reloads its categories only after the update use case returns, so
            // it sees the saved state.
            navigationViewModel.liveSectionTvController.getCategories()
        }
    }
}
