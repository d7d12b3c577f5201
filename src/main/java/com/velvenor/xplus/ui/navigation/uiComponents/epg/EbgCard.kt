/*
 * Three Compose composables for a TV programme guide: a focusable programme row, a small icon tile
 * and a channel header. EbgCard keeps its own focus flag in remembered state and uses it to colour
 * the row and its playing dot. It compares its id with the caller-owned epgDate to decide the
 * selection highlight, and passes D-pad centre and left presses to the caller's callbacks. The
 * other two composables hold no state and lay out only their parameters.
 */
package com.velvenor.xplus.ui.navigation.uiComponents.epg

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.velvilia.app.R
import com.velvenor.xplus.ui.theme.primary
import com.velvenor.xplus.ui.theme.selectionColor

/**
 * onFocused runs on a D-pad left key-down, not when the row gains focus. onEpgSelected runs on a
 * centre key-up.
 */
@Composable
fun EbgCard(title:String,isPlaying:Boolean,epgTitle:String,epgId:Int,epgEndTime:Long,epgDate: MutableState<Int> ,onFocused:()->Unit,onEpgSelected:()->Unit){
    val focusRequester = remember { FocusRequester() }
    // remember keeps this flag across recompositions. onFocusChanged writes it, and both the row
    // background and the playing dot read it.
    var isFocused = remember{ mutableStateOf(false) }
    Box(modifier = Modifier
        .height(30.dp)
        .padding(4.dp)
        .background(if (epgId == epgDate.value) selectionColor else Color.Transparent)
        ,contentAlignment = Alignment.TopStart,) {
        // focusable() sits last so this Row is the focus target. The modifiers before it see its
        // focus changes and its key events.
        Row(modifier = Modifier
            .focusRequester(focusRequester)
            .background(if (isFocused.value) primary else Color.Transparent)
            .onFocusChanged{ isFocused.value = it.isFocused }
            .onKeyEvent {
            // Center selects the card; left notifies but does not consume, so focus can still move
            if (it.type == KeyEventType.KeyUp && it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
                // Acting on key-up means a held centre key fires the selection only once, on
                // release. Returning true consumes the event.
                onEpgSelected()
                return@onKeyEvent true
            }
            // Returning false after the callback leaves the left press unconsumed, so focus can
            // still move left.
            if (it.type == KeyEventType.KeyDown && it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                onFocused()
                return@onKeyEvent false
            }
            // All other keys pass through unconsumed, so up, down and right navigation keep
            // working.
            return@onKeyEvent false
        }
            .focusable(), verticalAlignment = Alignment.CenterVertically){
            // The tile fills the row height, which is 30dp less 8dp of padding, and shows title on
            // a half-transparent grey.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color(0xFF363636).copy(alpha = 0.5f))
                    .padding(4.dp)
                , contentAlignment = Alignment.Center){
            Text(
                fontSize = 8.sp,
                text = title,
                color = Color.White)
            }
            Spacer(modifier = Modifier.width(4.dp))
            // A fixed 120dp width with at most two lines and an ellipsis keeps each card the same
            // width, however long the programme title is.
            Text(text = epgTitle,
                modifier = Modifier.width(120.dp),
                fontSize = 10.sp,
                lineHeight = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2)
            Spacer(modifier = Modifier.width(12.dp))
            // When focused, the dot turns white because the row background is then primary, which
            // would hide a primary dot.
            if (isPlaying){
                Box(modifier = Modifier
                    .size(5.dp)
                    .background(if (isFocused.value) Color.White else primary, CircleShape)
                , ) {
                }
            }
        }
    }
}

@Composable
fun EbgIcon(){
    // requiredSize keeps the tile at 16dp even if the parent's constraints ask for another size.
    Box(modifier = Modifier
        .requiredSize(16.dp)
        .background(Color(0xFF464646), RoundedCornerShape(2.dp)),contentAlignment =  Alignment.TopStart) {
        // With a null content description, accessibility services skip the icon.
        Icon(painterResource(R.drawable.ic_ebg),null,tint = Color.White)
    }
}

@Composable
fun ChannelHeaderCard(channelName:String,image:String,channelNumber:Int,categoryName:String){
    // The header has a fixed 260 by 50dp size. The channel number is in primary, then comes the
    // name on a single truncated line, and the category sits below.
    Row(modifier = Modifier.size(260.dp,50.dp)
        .background(Color(0xFF181818))
        , verticalAlignment = Alignment.CenterVertically) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(channelNumber.toString(), color = primary)
            Spacer(modifier = Modifier.width(4.dp))

                Box(contentAlignment = Alignment.TopStart) {
                    Text(
                        channelName,
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(categoryName, color = Color.White)
            Spacer(modifier = Modifier.height(2.dp))
        }

    }
}
