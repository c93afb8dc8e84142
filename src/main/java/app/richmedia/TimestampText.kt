/*
 * Shows a timestamp as overline-styled text at medium content alpha. The visible text is
 * TimestampFormatter's shorthand form, and a separate accessible form goes into the semantics
 * description. renderOptionalTimestamp falls back to an empty text in the same style when the
 * timestamp is null, so the row keeps its height.
 */
package app.richmedia

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.timestamp.Timestamp
import app.timestamp.TimestampFormatter

@Composable
fun renderEmptyText(modifier: Modifier = Modifier) {
    // makes sure even an empty text always have the right amount of space by default
    Text(
        modifier = modifier,
        text = "",
        style = MaterialTheme.typography.overline,
    )
}

@Composable
private fun renderTimestamp(
    timestamp: Timestamp,
    isAccessible: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Material Text applies LocalContentAlpha to its default color, so this dims the timestamp
    // without setting an explicit color.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Text(
            modifier = modifier.semantics(
                mergeDescendants = false,
            ) {
                // Screen readers get the accessible form here, while the shorthand string below is
                // what is drawn.
                contentDescription = TimestampFormatter.formatAccessibleTimestamp(context, timestamp, isAccessible)
            },
            text = TimestampFormatter.formatShorthandTimestamp(context, timestamp, isAccessible),
            style = MaterialTheme.typography.overline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun renderOptionalTimestamp(
    timestamp: Timestamp?,
    modifier: Modifier = Modifier,
    isAccessible: Boolean = false,
) {
    // renderTimestamp returns Unit, which is non-null, so the elvis branch runs only when
    // timestamp is null.
    timestamp?.let {
        renderTimestamp(
            timestamp = it,
            isAccessible = isAccessible,
            modifier,
        )
    } ?: renderEmptyText(modifier)
}
