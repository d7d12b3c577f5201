// Stand-in for androidx.tv:tv-material (androidx.tv.material3), which Maven Central does not serve:
// Text, Icon, Button (+ ButtonDefaults), Surface and the ExperimentalTvMaterial3Api marker, handed on
// to compose material3 / foundation.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@RequiresOptIn(message = "This tv-material API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines
)

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/**
 * Takes only a modifier and content, while tv-material's Surface also takes shape, colours,
 * border, glow and tonal elevation.
 */
@Composable
fun Surface(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    androidx.compose.material3.Surface(modifier = modifier) { Box(propagateMinConstraints = true) { content() } }

class ButtonShape(val shape: Shape, val focusedShape: Shape)

class ButtonColors(val containerColor: Color, val contentColor: Color, val focusedContainerColor: Color, val focusedContentColor: Color)

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)

    fun shape(shape: Shape = RoundedCornerShape(50), focusedShape: Shape = shape) = ButtonShape(shape, focusedShape)

    /**
     * Fixed default colours and no pressed or disabled ones, whereas tv-material's
     * ButtonDefaults.colors takes its defaults from the MaterialTheme colour scheme and also has
     * pressed and disabled entries.
     */
    fun colors(
        containerColor: Color = Color(0xFF303030),
        contentColor: Color = Color.White,
        focusedContainerColor: Color = Color.White,
        focusedContentColor: Color = Color.Black
    ) = ButtonColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)
}

/** A clickable row that takes the focused shape and colours while it holds focus. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val buttonShape = if (focused) shape.focusedShape else shape.shape
    CompositionLocalProvider(LocalContentColor provides if (focused) colors.focusedContentColor else colors.contentColor) {
        // Focus changes only the shape and colours: unlike tv-material's Button there is no focus
        // scale, glow or border and no onLongClick, and a disabled button keeps the enabled
        // colours.
        Row(
            modifier = modifier
                .clip(buttonShape)
                .background(if (focused) colors.focusedContainerColor else colors.containerColor, buttonShape)
                .clickable(interactionSource = source, indication = null, enabled = enabled, onClick = onClick)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
