/*
 * Draws a clickable, focusable row with the upper-cased title followed by a right-arrow icon
 * tinted with the theme's primary colour. A press shows an unbounded ripple that can spread beyond
 * the row's edges. The text gets the theme's button typography at 12sp and full content alpha.
 */
package app.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import java.util.Locale

@Composable
fun TopStoriesButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the same interaction source across recompositions, so an ongoing press or
    // ripple is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding is applied after clickable and focusable, so the 16dp top, 12dp bottom and 8dp side
    // padding all sit inside the touch target.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = onClick
            )
            .focusable()
            .padding(top = 16.dp, bottom = 12.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        ProvideTextStyle(MaterialTheme.typography.button.copy(fontSize = 12.sp)) {
            // High content alpha renders the text fully opaque, even if an enclosing provider
            // lowered the alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The icon has a null contentDescription, so accessibility services read only the title
        // text. Its 30dp box with 5dp padding on each side leaves 20dp for the arrow.
        Icon(
            painterResource(DrawableIds.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .padding(5.dp),
            tint = MaterialTheme.colors.primary
        )
    }
}
