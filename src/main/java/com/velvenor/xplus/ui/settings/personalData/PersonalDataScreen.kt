/*
 * Shows four white text lines: the device name, the Android release, the app version and the
 * activation expiry. The expiry comes from the injected LegacyPrefHelper and the version from the
 * package manager.
 */
package com.velvenor.xplus.ui.settings.personalData

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.common.utils.getDeviceName
import com.velvenor.xplus.data.local.preferences.LegacyPrefHelper
import org.koin.compose.koinInject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device, its system, the app version and the expiration date of the activation.
 */
@Composable
fun PersonalDataScreen() {
    val helper = koinInject<LegacyPrefHelper>()
    val context = LocalContext.current
    // exp_date comes from the login in seconds since the epoch
    val expiry = helper.expireDate?.toLongOrNull()?.let { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(it * 1000)) }
    // Any exception from the package lookup becomes null here, and a null versionName stays null.
    // In either case the version line shows only its label.
    val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    Column {
        Text(text = stringResource(R.string.device) + ": " + getDeviceName(), color = Color.White)
        Text(text = stringResource(R.string.os_system) + ": Android " + Build.VERSION.RELEASE, color = Color.White)
        Text(text = stringResource(R.string.version) + version.orEmpty(), color = Color.White)
        // If the stored value is not a whole number, such as "abc", toLongOrNull gives null and
        // the raw stored text is shown instead. A null preference shows an empty value after the
        // label.
        Text(text = stringResource(R.string.expiration_date) + ": " + (expiry ?: helper.expireDate.orEmpty()), color = Color.White)
    }
}
