/*
 * Holds composable content for the main activity. Here that is a button body that fills the
 * button's row with the localized login string, centered at 20 sp.
 */
package com.velvenor.xplus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.velvilia.app.R

internal object MainActivityContent {
    // Content of the renew screen's button, which logs out to the login screen
    internal val renewButtonContent: @Composable RowScope.() -> Unit = {
        androidx.tv.material3.Text(
            text = stringResource(R.string.login),
            modifier = Modifier.fillMaxSize(),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}
