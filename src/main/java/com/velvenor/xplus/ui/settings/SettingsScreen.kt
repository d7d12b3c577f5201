/*
 * Builds the settings page as two scrolling columns. The left column holds switches and buttons
 * bound to SettingsViewModel, plus a password change form whose three fields are local remembered
 * strings. The right column shows personal data and QR codes taken from viewModel.settings.
 * Password results come back from the view model as string resource ids in passwordMessage. A
 * LaunchedEffect shows each one as a toast and then resets it, and a dialog checks the category
 * password before opening the locked categories screen. The private helpers below share
 * settingColors and a fixed 320dp width.
 */
package com.velvenor.xplus.ui.settings

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.velvilia.app.R
import com.velvenor.xplus.ui.destinations.LockedCategoryScreenDestination
import com.velvenor.xplus.ui.navigation.NavViewModelProvider
import com.velvenor.xplus.ui.navigation.destinations.InnerNavGraph
import com.velvenor.xplus.ui.settings.personalData.PersonalDataScreen
import com.velvenor.xplus.ui.sharedUi.ExitDialogInterceptor
import com.velvenor.xplus.ui.theme.Black
import com.velvenor.xplus.ui.theme.neroBlack
import com.velvenor.xplus.ui.theme.primary
import com.ramcosta.composedestinations.navigation.navigate
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@InnerNavGraph
@Composable
fun SettingsScreen(navController: NavController) {
    val navViewModel = NavViewModelProvider.current
    // The navigation view model is passed to Koin so SettingsViewModel can reach the live section
    // controller when a category lock changes.
    val viewModel: SettingsViewModel = koinViewModel { parametersOf(navViewModel) }
    val context = LocalContext.current
    // This only controls whether the category password dialog is shown; the locked categories
    // screen is opened from the dialog.
    val showPasswordDialog = remember { mutableStateOf(false) }
    // These three fields keep their text across recompositions and are cleared only after a
    // successful change.
    val oldPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }

    ExitDialogInterceptor()
    // The effect is keyed on the message id. Resetting it to null at the end makes the same id
    // count as a new key next time. For example, two wrong old passwords in a row go from the
    // error id to null and back to the error id, so both show a toast.
    LaunchedEffect(viewModel.passwordMessage.value) {
        val message = viewModel.passwordMessage.value ?: return@LaunchedEffect
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // Only the success message clears the form. Error messages keep what the user typed so it
        // can be corrected.
        if (message == R.string.password_changed_successfully) {
            oldPassword.value = ""; newPassword.value = ""; confirmPassword.value = ""
        }
        // Writing null restarts the effect once more, and that run returns at once through the
        // elvis.
        viewModel.passwordMessage.value = null
    }
    // The locked categories open only with the category password.
    if (showPasswordDialog.value) {
        // This is remembered inside the if, so it leaves composition when the dialog closes. Each
        // opening therefore starts with an empty password.
        val password = remember { mutableStateOf("") }
        // Dismissing only hides the dialog; the typed password is dropped along with the branch.
        Dialog(onDismissRequest = { showPasswordDialog.value = false }) {
            Column(Modifier.background(Black).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                PasswordField(R.string.enter_your_password, password)
                SettingButton(R.string.confirm) {
                    // While settings has not loaded, the comparison is against null, so no typed
                    // password opens the screen.
                    if (viewModel.isCategoryPassword(password.value)) {
                        showPasswordDialog.value = false
                        // The dialog is hidden before navigating, so it is gone when the user
                        // returns.
                        navController.navigate(LockedCategoryScreenDestination)
                    } else Toast.makeText(context, R.string.wrong_password, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    Row(
        modifier = Modifier.fillMaxSize().background(Black).padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Lite mode and the TV column are collected from StateFlows, while sync and remote
            // control are read from Compose state. Either way, a toggle recomposes its switch.
            SettingSwitch(R.string.lite_mode, viewModel.liteMode.collectAsState().value, viewModel::setLiteMode)
            SettingSwitch(R.string.rolagem_de_tv, viewModel.isTvColumn.collectAsState().value, viewModel::setTvColumn)
            SettingSwitch(R.string.automatic_sync, viewModel.autoSync.value, viewModel::setAutoSync)
            SettingSwitch(R.string.rc_on, viewModel.remoteControlOn.value, viewModel::setRemoteControl)
            // This only opens the password dialog; navigation happens after the password matches.
            SettingButton(R.string.locked_categories) { showPasswordDialog.value = true }
            Text(text = stringResource(R.string.change_password), color = Color.White, fontSize = 18.sp)
            PasswordField(R.string.old_password, oldPassword)
            PasswordField(R.string.new_password, newPassword)
            PasswordField(R.string.confirm_password, confirmPassword)
            // The current field values are sent as they are. The result arrives later through
            // passwordMessage, not as a return value.
            SettingButton(R.string.submit) {
                viewModel.changePassword(oldPassword.value, newPassword.value, confirmPassword.value)
            }
        }
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(text = stringResource(R.string.personal_data), color = Color.White, fontSize = 18.sp)
            PersonalDataScreen()
            // settings stays null until the view model's load succeeds. Each QrCode then gets a
            // null model, which Coil treats as a failed request and shows the error painter for.
            val settings = viewModel.settings.value
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                QrCode(R.string.andr_ide_qr, settings?.androidQrCode)
                QrCode(R.string.ios_qr, settings?.iosQrCode)
            }
            // Reading remoteControlOn here makes the remote control QR row appear and disappear as
            // the switch changes.
            if (viewModel.remoteControlOn.value) Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                QrCode(R.string.andr_ide_rc, settings?.remoteControlAndroidQrCode)
                QrCode(R.string.ios_rc, settings?.remoteControlIosQrCode)
            }
        }
    }
}

private val settingColors
    @Composable get() = ButtonDefaults.colors(
        containerColor = neroBlack,
        contentColor = Color.White,
        focusedContainerColor = primary,
        focusedContentColor = Color.White
    )

@Composable
private fun SettingSwitch(@StringRes title: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole button does the toggling by passing the inverse of the shown state. The Switch has
    // a null onCheckedChange, so it only displays the value, and focus and clicks go to the
    // button.
    Button(onClick = { onChange(!checked) }, modifier = Modifier.width(320.dp), colors = settingColors) {
        // weight(1f) takes the space left beside the switch, pushing the switch to the right edge.
        Text(text = stringResource(title), modifier = Modifier.weight(1f).align(Alignment.CenterVertically))
        Switch(checked = checked, onCheckedChange = null)
    }
}

@Composable
private fun SettingButton(@StringRes title: Int, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.width(320.dp), colors = settingColors) {
        Text(text = stringResource(title))
    }
}

@Composable
private fun PasswordField(@StringRes label: Int, value: MutableState<String>) {
    // Every keystroke is written into the caller's MutableState, so the caller both reads and
    // clears the field. Input is masked and uses the numeric password keyboard.
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        modifier = Modifier.size(320.dp, 64.dp),
        label = { Text(text = stringResource(label)) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true
    )
}

@Composable
private fun QrCode(@StringRes caption: Int, image: String?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null or failing image URL falls back to the error drawable at the same 140dp size.
        AsyncImage(model = image, contentDescription = null, modifier = Modifier.size(140.dp), error = painterResource(R.drawable.error))
        Text(text = stringResource(caption), color = Color.White, fontSize = 12.sp)
    }
}
