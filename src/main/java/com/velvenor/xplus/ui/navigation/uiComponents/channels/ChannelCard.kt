/*
 * Draws the rows of a TV channel list: a card for each channel, a favorite-list version of that
 * card, and a thin bar that shows how far the current program has run. Each card checks the
 * channel's epgs map twice. The first check decides whether an EPG icon is shown. The second finds
 * the program running now, whose title and progress fill the lower line. The D-pad keys are
 * handled on the focusable Row. Center key-up selects the channel and a long center press runs the
 * long-press callback, while the arrow keys go to callbacks whose Boolean result decides whether
 * the event is consumed. Focus is requested through a FocusRequester when focusItemId matches the
 * channel, and each focus gain is reported back by channel id.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.channels

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.velvilia.app.R
import com.velvenor.xplus.common.utils.getCurrentTimeStamp
import com.velvenor.xplus.common.utils.getDayOfMonthFromTimestamp
import com.velvenor.xplus.ui.sharedUi.ChannelNumberCard
import com.velvenor.xplus.ui.sharedUi.FavoriteIcon
import com.velvenor.xplus.ui.theme.darkSlateGray
import com.velvenor.xplus.ui.theme.primary
import com.velvenor.xplus.ui.theme.selectionColor
import com.velvenor.xplus.ui.uiDto.ChannelUiDto

/**
 * Width in dp shared by the card itself, the name-width budget inside it, and the progress track,
 * which uses this width minus 50.
 */
const val cardTotalWidth = 250
/**
 * Draws one channel row at 250x60 dp. The caller supplies the focus target (focusItemId), the
 * highlighted selection (selectedIndex, compared against channelId) and the key callbacks.
 * Long-pressing center here also flips the channel's favorite flag.
 */
@Composable
fun ChannelCard(
    externalFocusRequester: FocusRequester,
    channel: ChannelUiDto,
    isListOpened: MutableState<Boolean>,
    focusItemId: Int,
    currentProgress: Float,
    isWithImage: Boolean,
    onLongPress: () -> Unit,
    selectedIndex: MutableState<Int>,
    hasRecord: Boolean,
    onFocusChanged: (Int) -> Unit,
    onLeftPressed: () -> Boolean,
    onRightPressed: () -> Unit,
    onDownPressed: () -> Boolean,
    onUpPressed: () -> Boolean,
    onSelected: () -> Unit,

    ) {

    // This key, computed from the current timestamp, is used only to pick today's list out of
    // channel.epgs.
    val currentDate= getDayOfMonthFromTimestamp(timestamp = getCurrentTimeStamp())
    // hasEpg is true only when today's list has an entry flagged isPlaying whose stop is before
    // getCurrentTimeStamp(). A missing list for the key gives null, so hasEpg is false.
    val currentProgram = channel.epgs[currentDate]?.firstOrNull { it.isPlaying&&(it.stop < getCurrentTimeStamp()) }
    val hasEpg= currentProgram!=null
    // Seeded from focusItemId, so the focused colors show on the first frame before any focus
    // event arrives. It is remembered without a key, so a later change of focusItemId does not
    // reseed it; only onFocusChanged updates it after that.
    val isFocused = remember { mutableStateOf(focusItemId == channel.channelId) }
    val localFocusRequester = remember { FocusRequester() }

    // Marks that the current center press already fired as a long press, so the matching key-up
    // does not also select.
    val isLongPressed = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.background(
            if (selectedIndex.value == channel.channelId) selectionColor else Color.Transparent
        ),
        contentAlignment = Alignment.TopStart,
    ) {

        // Keyed on isListOpened.value, so it reruns each time the list opens or closes. Effects
        // run after composition, so the Row below already carries externalFocusRequester when the
        // request is made.
        LaunchedEffect(key1 = isListOpened.value) {
            if (focusItemId == channel.channelId) {
                externalFocusRequester.requestFocus()
            }
        }
        // The modifier order matters. The focus requester and the size come before focusable, so
        // the request and the 250x60 area apply to the focusable node. The background is placed
        // last, so it fills that same area.
        Row(
            modifier = Modifier
                .focusRequester(externalFocusRequester)
                .size(cardTotalWidth.dp, 60.dp)
                .onFocusChanged {
                    // Keeps the highlight in step with real focus and reports the id only on
                    // gaining focus, not on losing it.
                    isFocused.value = it.isFocused
                    if (it.isFocused) {
                        onFocusChanged(channel.channelId)
                    }
                }.onKeyEvent { event->
                   val keyCode =  event.nativeKeyEvent.keyCode;
                    // Only key-down and key-up are told apart; any other event type goes to the
                    // key-up branch.
                    if(event.type== KeyEventType.KeyDown){
                        // isLongPress is true on the repeated key-down that the platform flags as
                        // long. That press runs the callback, toggles the favorite, and arms the
                        // flag, which the matching key-up checks.
                        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER&&event.nativeKeyEvent.isLongPress){
                            onLongPress()
                            channel.onChangeFavorite()
                            isLongPressed.value=true
                        }
                        // Every center key-down is consumed, long or not, so the focus system
                        // never acts on center; selection waits for key-up.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                            return@onKeyEvent true
                        }

                        // Returning the callback's result lets the caller choose. True consumes
                        // the key, and false lets default focus movement run.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            return@onKeyEvent onLeftPressed.invoke()
                        }
                        // The callback runs, but false is always returned, so default focus
                        // movement to the right still happens afterwards.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            onRightPressed.invoke()
                            return@onKeyEvent false
                        }
                        // Down and up follow the same rule as left: the callback's Boolean decides
                        // whether the event is consumed.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            return@onKeyEvent onDownPressed.invoke()
                        }
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            return@onKeyEvent onUpPressed.invoke()
                        }
                    }else{
                        // A center key-up selects only when no long press fired during this press.
                        // For example, a short tap sets no flag, so onSelected runs.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                            if(!isLongPressed.value){
                                onSelected()
                            }
                            // Cleared on every center key-up, so the next press starts fresh
                            // whether or not this one was long.
                            isLongPressed.value=false
                            return@onKeyEvent true
                        }
                    }
                    // All other keys, and arrow key-ups, are left unconsumed.
                    return@onKeyEvent false

                }
                .focusable()
                .background(color = if (isFocused.value) primary else Color.Transparent),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an image, a 10 dp spacer keeps the number card off the edge. The name-width
            // budget below subtracts these same 10 dp.
            if (isWithImage) {
                // Asks Coil for a 400 px decode and shows a fixed drawable when loading fails.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(channel.streamIcon)
                        .size(400).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp),
                    error = painterResource(id = R.drawable.ic_xplus_card_icon)

                )
            }
            else{
                Spacer(modifier = Modifier.width(10.dp))
            }
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // SpaceBetween with full width pushes the favorite and EPG icons to the right end,
                // after the fixed-width name box.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row (
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        //channelNumber card
                        ChannelNumberCard(channelNumber = channel.number, isFocused = isFocused.value)
                        Spacer(modifier = Modifier.width(4.dp))

                        //channelName
                        var w=0
                        // The name box width is 250-30=220 dp, reduced for each item that shares
                        // the row. For example, EPG shown, favorite set and an image gives
                        // 220-40-30-44 = 106 dp.
                        w+=cardTotalWidth-30
                        w-=if(hasEpg) 40 else 0

                        w -= if (channel.isFavoriteState.value) 30 else 0
                        // The 44 matches the image's 40 dp plus 4 dp padding on each side. The 10
                        // matches the spacer used when there is no image.
                        w-=if (isWithImage) 44 else 10
                        Box(
                            modifier = Modifier
                                .width(w.dp),
                            contentAlignment = Alignment.TopStart
                        ){
                            // Long titles are cut to one line with an ellipsis inside the computed
                            // width.
                            Text(
                            text = channel.streamTitle,
                            fontSize = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        }

                    }
                    // channel feature row
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Favorite Icon
                        FavoriteIcon(isFavorite = channel.isFavoriteState.value, isFocused = isFocused.value)
                        //Epg
                        if(hasEpg){
                            // Shown under the same hasEpg condition that took 40 dp from the name
                            // width above.
                            Box(contentAlignment = Alignment.TopStart){
                                Image(
                                    painter = painterResource(id = R.drawable.ic_ebg),
                                    contentDescription = null,
                                    modifier = Modifier.requiredSize(30.dp)
                                )
                            }
                        }
                    }
                }

                //Epg Section
                var programName = ""
                // This local hides the currentProgress parameter. It begins at 0 on every
                // composition, and only a successful lookup below changes it.
                var currentProgress =  remember {
                    0F
                }
                // Any failure here, such as first() finding no program, leaves the title empty and
                // the progress at 0.
                try {
                    val currentTime = System.currentTimeMillis()
                    // Searches every day's list, not just today's, for the first program with
                    // start <= now <= stop, using System.currentTimeMillis as now.
                    val program = channel.epgs.values.flatten()
                        .first { it.start <= currentTime && it.stop >= currentTime }

                    programName=program.title
                        // The result is the share of the program already elapsed. For example,
                        // start=1000, stop=5000 and now=2000 gives 1000/4000 = 0.25.
                        currentProgress = (currentTime - program.start).toFloat() / (program.stop - program.start)


                }catch (_:Throwable){

                }

                // Clip overflow at 8 sp, so a long program title is cut without an ellipsis.
                Text(
                    text = programName,
                    color = Color.White,
                    fontSize = 8.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))
                // Uses white when focused, so the fill stays visible against the primary focus
                // background.
                ProgressBar(
                    currentProgress = currentProgress,
                    color = if (isFocused.value) Color.White else primary
                )

            }
        }
    }
}

/**
 * A variant of ChannelCard for the favorites list. It focuses itself through its own requester,
 * has no up or down callbacks, does not toggle the favorite on long press, and uses a different
 * key-up guard.
 */
@Composable
fun FavoriteChannelCard(
    channel: ChannelUiDto,
    isListOpened: MutableState<Boolean>,
    focusItemId: Int,
    currentProgress: Float,
    isWithImage: Boolean,
    onLongPress: () -> Unit,
    selectedIndex: MutableState<Int>,
    hasRecord: Boolean,
    onFocusChanged: (Int) -> Unit,
    onLeftPressed: () -> Boolean,
    onRightPressed: () -> Unit,
    onSelected: () -> Unit,


    ) {


    // Same EPG-icon check as in ChannelCard; here hasEpg drives only the width budget.
    val currentDate= getDayOfMonthFromTimestamp(timestamp = getCurrentTimeStamp())
    val currentProgram = channel.epgs[currentDate]?.firstOrNull { it.isPlaying&&(it.stop < getCurrentTimeStamp()) }
    val hasEpg= currentProgram!=null
    val isFocused = remember { mutableStateOf(focusItemId == channel.channelId) }
    val localFocusRequester = remember { FocusRequester() }
    // Starts armed (true). A center key-up that reaches this card with no fresh key-down before it
    // therefore does not select.
    val isLongPressed = remember { mutableStateOf(true) }

    Box(
        modifier = Modifier.background(
            if (selectedIndex.value == channel.channelId) selectionColor else Color.Transparent
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        val focusManager = LocalFocusManager.current
        // Unlike ChannelCard, focus is requested through this card's own remembered requester,
        // which is attached only to its Row.
        LaunchedEffect(key1 = isListOpened.value) {
            if (focusItemId == channel.channelId) {
                localFocusRequester.requestFocus()
            }
        }
        Row(
            modifier = Modifier
                .focusRequester(localFocusRequester)
                .size(cardTotalWidth.dp, 60.dp)
                .onFocusChanged {
                    isFocused.value = it.isFocused
                    if (it.isFocused) {
                        onFocusChanged(channel.channelId)
                    }

                }
                .onKeyEvent { event->
                    val keyCode =  event.nativeKeyEvent.keyCode;

                    if(event.type== KeyEventType.KeyDown){
                        // A long press runs only the callback and arms the flag; the favorite is
                        // not changed here.
                        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER&&event.nativeKeyEvent.isLongPress){
                            onLongPress()
                            isLongPressed.value=true
                        }
                        // A center key-down that starts a press (not its repeats) clears the flag; every one is consumed.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                            if (event.nativeKeyEvent.repeatCount == 0) isLongPressed.value = false
                            return@onKeyEvent true
                        }
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            return@onKeyEvent onLeftPressed.invoke()
                        }
                        // As in ChannelCard, the right callback runs but the event is left
                        // unconsumed. Up and down are not handled, so they go to default focus
                        // movement.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            onRightPressed.invoke()
                            return@onKeyEvent false
                        }

                    }else{

                        // Selection happens on key-up unless the flag is still set; then it is set again.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                            if(!isLongPressed.value){
                                onSelected()
                            }
                            // Re-armed after each key-up, so only the next fresh key-down
                            // (repeatCount 0) can clear it again.
                            isLongPressed.value=true
                            return@onKeyEvent true
                        }

                    }
                    return@onKeyEvent false

 }
                .focusable()
                .background(color = if (isFocused.value) primary else Color.Transparent),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isWithImage) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(channel.streamIcon)
                        .size(400).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp),
                    error = painterResource(id = R.drawable.ic_xplus_card_icon)

                )
            }
            else{
                Spacer(modifier = Modifier.width(10.dp))
            }
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row (
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        //channelNumber card
                        ChannelNumberCard(channelNumber = channel.number, isFocused = isFocused.value)
                        Spacer(modifier = Modifier.width(4.dp))

                        //channelName
                        var w=0
                        w+=cardTotalWidth-30
                        w-=if(hasEpg) 40 else 0

                        w -= if (channel.isFavoriteState.value) 30 else 0
                        // No-image cards subtract 0 here, so the name box is 10 dp wider than in
                        // ChannelCard for the same settings.
                        w-=if (isWithImage) 44 else 0
                        Box(
                            modifier = Modifier
                                .width(w.dp),
                            contentAlignment = Alignment.TopStart
                        ){
                            Text(
                                text = channel.streamTitle,
                                fontSize = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                    }
                    // channel feature row
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Favorite Icon
                        FavoriteIcon(isFavorite = channel.isFavoriteState.value, isFocused = isFocused.value)
                        //Epg
                        val currentDate= getDayOfMonthFromTimestamp(timestamp = getCurrentTimeStamp())
                        // Recomputes the same condition as hasEpg to decide whether to show the
                        // icon.
                        val currentProgram = channel.epgs[currentDate]?.firstOrNull { it.isPlaying&&(it.stop < getCurrentTimeStamp()) }
                        if(currentProgram!=null){
                            Box(contentAlignment = Alignment.TopStart){
                                // Draws the EPG marker at its default Icon size, with no fixed 30
                                // dp size as in ChannelCard.
                                Icon(painter = painterResource(id = R.drawable.ic_ebg), contentDescription = null)
                            }

                        }
                    }
                }

                //Epg Section
                var programName = ""
                // The 2 dp gap sits above the title here, while ChannelCard puts a 4 dp gap below
                // it.
                Spacer(modifier = Modifier.height(2.dp))
                var currentProgress =  remember {
                    0F
                }
                // Same lookup as in ChannelCard. With no matching program, the title stays empty
                // and the bar stays at 0.
                try {
                    val currentTime = System.currentTimeMillis()
                    val program = channel.epgs.values.flatten()
                        .first { it.start <= currentTime && it.stop >= currentTime }

                    programName=program.title
                    currentProgress = (currentTime - program.start).toFloat() / (program.stop - program.start)


                }catch (_:Throwable){

                }

                Text(
                    text = programName,
                    color = Color.White,
                    fontSize = 8.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
                ProgressBar(
                    currentProgress = currentProgress,
                    color = if (isFocused.value) Color.White else primary
                )

            }
        }
    }
}

/**
 * Draws a 2 dp bar: a rounded dark track with a fill laid over it from the start edge.
 */
@Composable
fun ProgressBar(
    currentProgress: Float,
    color: Color,
) {
    // 250-50 = 200 dp track width.
    val width = (cardTotalWidth - 50).dp
    val height = 2.dp
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(color = darkSlateGray, shape = RoundedCornerShape(height)),
        contentAlignment = Alignment.TopStart
    ) {
        // The fill width is the track width times the fraction, used unclamped. For example, 0.25
        // gives 50 dp and 0 gives an empty bar.
        Box(
            modifier = Modifier
                .width((width.value * currentProgress).dp)
                .height(height)
                .background(color = color)
        )
    }
}
