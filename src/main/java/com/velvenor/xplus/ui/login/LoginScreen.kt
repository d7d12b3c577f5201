/*
 * Builds the sign-in screen for a TV layout: a logo, a text field for an active code and two
 * buttons, one sending that code and one starting a device-based login through LoginViewModel. The
 * composable collects the view model's taskResult flow and turns it into side effects, showing a
 * toast on failure and, on a successful response, replacing itself on the outer back stack with
 * the loading screen. The view model also owns the typed code, the loading flag and the dialog
 * flag, so the screen only renders that state and forwards clicks. The host must be MainActivity,
 * because the key handling reads its keyboard-open flow.
 */
package com.velvenor.xplus.ui.login

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.velvilia.app.R
import com.velvenor.xplus.MainActivity
import com.velvenor.xplus.common.utils.TaskResult
import com.velvenor.xplus.data.remote.remoteDtos.login.LoginResponse
import com.velvenor.xplus.ui.destinations.LoadingScreenDestination
import com.velvenor.xplus.ui.navigation.destinations.OuterNavGraph
import com.velvenor.xplus.ui.sharedUi.ExitDialogInterceptor
import com.velvenor.xplus.ui.theme.Black
import com.velvenor.xplus.ui.theme.CharcoalGray
import com.velvenor.xplus.ui.theme.NobelGray
import com.velvenor.xplus.ui.theme.Primary
import com.velvenor.xplus.ui.theme.XplusTheme
import com.ramcosta.composedestinations.navigation.navigate

import kotlinx.coroutines.delay

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Log tag shared by every Log.e call in this file, including the one in loginActiveCode.
 */
var TAG = "LoginScreen"

/**
 * The view model defaults to one resolved by Koin; outerNavController is used only after a
 * successful login, to drop this screen and open the loading screen.
 */
@OuterNavGraph
@Composable
fun LoginScreen(
    outerNavController: NavController,
    loginViewModel: LoginViewModel = koinViewModel()){
    // The cast throws if the screen is hosted by a context that is not an Activity; the activity
    // is used as the toast context and is passed on to both login paths.
    val context = LocalContext.current as Activity
    // Collected as Compose state, so each new value from the view model recomposes the screen and
    // restarts the effect below.
    val taskResult by loginViewModel.taskResult.collectAsState()
    ExitDialogInterceptor()
    // Keyed on the result, so the block runs once per new value rather than on every
    // recomposition; Loading only logs because the spinner is driven by isLoading instead.
    LaunchedEffect(key1 = taskResult){
        when(taskResult){
            is TaskResult.Failure ->{
                // Smart casts do not apply to a delegated property, so the value is cast
                // explicitly before its message is read.
                val errorMessage = (taskResult as TaskResult.Failure).message
                Log.e(TAG, "LoginScreen:$errorMessage ")
                Toast.makeText(context, errorMessage.toString(), Toast.LENGTH_SHORT).show()
            }
            is TaskResult.Loading -> {
                Log.e(TAG, "LoginScreen: Loading ")

            }
            is TaskResult.Success -> {
                // Only a success flag equal to true navigates; any other flag leaves the user on
                // this screen with no toast.
                if ((taskResult as TaskResult.Success<LoginResponse>).data.success == true){
                    Log.e(TAG, "LoginScreen: success ")
                    // Popping first removes the login entry, so going back from the loading screen
                    // does not return here.
                    outerNavController.popBackStack()
                    outerNavController.navigate(LoadingScreenDestination())
                }

            }
        }

    }
    // Read as snapshot state, so the dialog appears and disappears as the view model flips the
    // flag; dismissing it asks the view model to clear the flag rather than hiding it locally.
    if (loginViewModel.shallShowQrDialog.value) {
        CustomInputDialog(
            onDismiss = { loginViewModel.closeDialog() },

        )
    }
       // reverseScrolling anchors the scroll position at the bottom, keeping the buttons in view
       // when the content is taller than the screen.
       Column(
           modifier = Modifier
               .fillMaxSize()
               .background(Black)
               .verticalScroll(rememberScrollState(), reverseScrolling = true),
           horizontalAlignment = Alignment.CenterHorizontally
       ) {
           val focusManager = LocalFocusManager.current
           // leftFocusRequester is attached to the Login button and rightFocusRequester to the
           // Device Login button.
           val leftFocusRequester = remember { FocusRequester() }
           val rightFocusRequester = remember { FocusRequester() }
           var isButtonFocused by remember { mutableStateOf(false) }
           var isOutlineFocused by remember { mutableStateOf(false) }

           // Give the device login button the initial focus once the screen has settled
           LaunchedEffect(Unit) {
               // A FocusRequester must be attached to a composed node before requestFocus is
               // called, and the delay gives the button time to be composed first.
               delay(500)
               rightFocusRequester.requestFocus()
           }

           // Fixed 400 by 300 dp header block; End alignment pushes the version row to the right
           // edge under the logo.
           Column(
               horizontalAlignment = Alignment.End,
               modifier = Modifier.size(400.dp, 300.dp)
           ) {
               Spacer(modifier = Modifier.height(50.dp))
               Image(
                   painter = painterResource(id = R.drawable.ic_xplus_new),
                   contentDescription = "XPlus Logo",
                   modifier = Modifier.size(400.dp, 200.dp),
                   contentScale = ContentScale.FillBounds
               )
               Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                   // The label is the string resource followed by a fixed number written in the
                   // code, not a value read from the build.
                   Text(text = stringResource(id = R.string.version) + "6.6.8")
               }
               Spacer(modifier = Modifier.height(20.dp))
           }

               // Cast rather than checked: the screen fails if the context is not MainActivity,
               // whose keyboard flow gates the D-pad handling below.
               val mainActivity = LocalContext.current as MainActivity

               // The typed code lives in the view model's updatedActiveCode state, which the Login
               // button reads; both the IME action and the D-pad handler move focus down towards
               // the buttons.
               OutlinedTextField(
                   modifier = Modifier
                       .size(400.dp, 60.dp) // Adjust width & height
                       .clip(RoundedCornerShape(10.dp))
                       .onKeyEvent {
                           val keyCode = it.nativeKeyEvent.keyCode
                           // While the soft keyboard is open the key is left to the text field;
                           // otherwise a D-pad down press moves focus to the element below and is
                           // consumed so the field does not also act on it.
                           if (!mainActivity.isKeyboardOpenedFlow.value) {
                               if (keyCode == KEYCODE_DPAD_DOWN) {
                                   focusManager.moveFocus(FocusDirection.Down)
                                   return@onKeyEvent true
                               }
                           }
                           false // Ensure `onKeyEvent` always returns a Boolean
                       },
                   colors = TextFieldDefaults.colors(
                       focusedIndicatorColor = Primary,
                       unfocusedIndicatorColor = Black,
                       focusedTextColor = NobelGray,
                       unfocusedTextColor = NobelGray,
                       focusedContainerColor = CharcoalGray,
                       unfocusedContainerColor = CharcoalGray

                   ),
                   shape = RoundedCornerShape(10.dp),
                   value = loginViewModel.updatedActiveCode.value,
                   onValueChange = {
                       loginViewModel.updatedActiveCode.value = it
                   },
                   placeholder = { Text(text = "Enter Active Code") },
                   textStyle = TextStyle(
                       color = NobelGray,
                       fontSize = 20.sp,
                       textAlign = TextAlign.Start,
                   ),
                   keyboardActions = KeyboardActions {
                       // The IME action only moves focus down to the Login button; it does not
                       // submit the code.
                       focusManager.moveFocus(FocusDirection.Down)
                   },
                   singleLine = true,
                   maxLines = 1

               )

           Spacer(modifier = Modifier.padding(10.dp))
           // While a request is running a spinner takes the place of each button, so neither login
           // can be started again from here until isLoading clears.
           when {
               loginViewModel.isLoading.value -> {
                   CircularProgressIndicator(color = Primary)
               }
               else -> {
                   // Clicking hands the current code to loginActiveCode, which checks it before
                   // the view model sees it.
                   Button(
                       onClick = {
                           loginActiveCode(loginViewModel,loginViewModel.updatedActiveCode.value,context)
                       },
                       modifier = Modifier
                           .focusRequester(leftFocusRequester)
                           .onFocusChanged { isButtonFocused = it.isFocused }
                           .size(400.dp,50.dp),
                       shape = ButtonDefaults.shape(RoundedCornerShape(10.dp)),
                       colors = ButtonDefaults.colors(
                           containerColor = Primary, // This is the default background color
                           contentColor = Color.White,
                           focusedContainerColor = Primary, // Background color when focused
                           focusedContentColor = Color.White


                       )
                       ) {
                       // Button content
                       Text(text = "Login", color = Color.White)
                   }

               }
           }
           Spacer(modifier = Modifier.padding(10.dp))
           when{
               loginViewModel.isLoading.value -> {
                   CircularProgressIndicator(color = Primary)
               }
               else ->
               {
                   // Device login skips the code check entirely and passes the activity to the
                   // view model.
                   Button(onClick = {
                       loginViewModel.loginWithMacAddress(context)
                   },
                       modifier = Modifier
                           .focusRequester(rightFocusRequester)
                           .onFocusChanged { isOutlineFocused = it.isFocused }
                           .size(400.dp, 50.dp),

                       shape = ButtonDefaults.shape(RoundedCornerShape(10.dp)),
                       colors = ButtonDefaults.colors(
                           containerColor = Color.White, // This is the default background color
                           contentColor = Color.Black,
                           focusedContainerColor = Color.White, // Background color when focused
                           focusedContentColor = Color.Black

                       )
                       ) {
                       Text(text = "Device Login", color = Color.Black)
                   }

               }
           }

       }
}

/**
 * The preview resolves the view model through koinInject, so it depends on a Koin context being
 * available where the preview is rendered.
 */
@Preview
@Composable
fun PreviewLoginScreen(){
    XplusTheme {
        LoginScreen(outerNavController = rememberNavController(), koinInject())
    }
}

/**
 * Modal shown while the view model's dialog flag is set; tapping outside or pressing back calls
 * onDismiss, and the dialog has no button of its own to close it.
 */
@Composable
fun CustomInputDialog(onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // fillMaxSize fills the space the dialog window allows, which by default is narrower than
        // the whole screen.
        Card(
            modifier = Modifier
                .fillMaxSize(),

            shape = MaterialTheme.shapes.large,
            colors = CardDefaults.cardColors(containerColor = Black)
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is a bundled drawable loaded through Coil, faded in when it loads and
                // allowed to use hardware bitmaps.
                AsyncImage(
                    model = ImageRequest.Builder(context = LocalContext.current).data(R.drawable.xplus_to_telegram).allowHardware(true).crossfade(true).build(),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .size(100.dp) // Adjust the size of the image
                        .padding(8.dp) // Add padding around the image
                        .clip(RoundedCornerShape(8.dp)), // Make rounded corners
                    contentScale = ContentScale.FillBounds,

                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = stringResource(id = R.string.authenticate_device), color = Color.White)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Validates the typed code before a login: a blank code, including one made only of spaces, shows
 * a toast and sends nothing; any other code is passed untrimmed to the view model's login with
 * false as its second argument.
 */
fun loginActiveCode(loginViewModel: LoginViewModel, updatedActiveCode:String,context: Context){
    if (!updatedActiveCode.isBlank()) {
        loginViewModel.login(updatedActiveCode, false)
    } else{
        Log.e(TAG, "loginActiveCode: active code can't be empty", )
        Toast.makeText(context, R.string.active_code_can_t_be_empty, Toast.LENGTH_SHORT).show()
    }
}
