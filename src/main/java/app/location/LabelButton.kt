/*
 * Draws a full-width clickable row with an uppercase label followed by a divider. The label is
 * shown only when enabled. Its width is first capped to leave 100dp free, then narrowed to its
 * widest laid-out line. That narrowing reads the text layout result, which onTextLayout stores in
 * remembered state, so it takes effect on the next measure pass after the text has been laid out.
 */
package app.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Clicks show no ripple because indication is null. When disabled, clicking and focus are turned
 * off, the label is left out, and the divider is drawn fainter.
 */
@Composable
fun LabelButton(
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = Color.Unspecified,
) {
    // The heading semantics apply to the whole row, not only to the label.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { heading() }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .then(if (enabled) Modifier.focusable() else Modifier),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width left free beside the label
        val reservedWidth = 100.dp
        // Kept across recompositions of the same title so the width modifier can read the latest layout.
        val textLayoutResultState = remember(title) { mutableStateOf<TextLayoutResult?>(null) }
        if (enabled) {
            // Medium alpha only affects the label when color is Unspecified, since an explicit
            // color is used as given.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The modifier order matters. For example, a 1080px maximum at density 3 first
                // becomes 780px, and the width is then shrunk to the widest line so that no
                // trailing space is left after wrapping.
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    modifier = Modifier
                        .maxWidthFromConstraint { it - reservedWidth.roundToPx() }
                        .textWidth(textLayoutResultState),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    onTextLayout = { textLayoutResultState.value = it },
                    style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
                )
            }
        }
        // The divider is laid out after the label in the same row, at 0.3 alpha when enabled and
        // 0.1 when disabled.
        Divider(
            color = MaterialTheme.colors.onSurface.copy(alpha = if (enabled) 0.3f else 0.1f)
        )
    }
}

// Narrows the measured width to the widest laid out line once a layout result is known
private fun Modifier.textWidth(textLayoutResultState: State<TextLayoutResult?>): Modifier =
    layout { measurable, constraints ->
        val textLayoutResult = textLayoutResultState.value
        // On the first pass there is no layout result yet, so the incoming constraints are kept.
        val placeable = measurable.measure(
            if (textLayoutResult == null) {
                constraints.copy(maxWidth = constraints.maxWidth)
            } else {
                constraints.copy(maxWidth = textLayoutResult.getMaxLineWidth())
            }
        )
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

/**
 * Takes the horizontal position of each line's visible end and keeps the largest. For example,
 * line ends at 180.4 and 212.6 give 213 + 1 = 214 pixels.
 */
private fun TextLayoutResult.getMaxLineWidth(): Int {
    return (0 until lineCount)
        .map { getLineEnd(it, visibleEnd = true) }
        .map { getHorizontalPosition(it, usePrimaryDirection = true) }
        .max().roundToInt() + 1
}

/**
 * The block runs with a Density receiver so it can convert dp to pixels.
 */
private fun Modifier.maxWidthFromConstraint(block: Density.(maxWidth: Int) -> Int): Modifier = layout { measurable, constraints ->
    with(this) {
        // If the block's result falls below minWidth, such as a negative width when maxWidth is
        // under the reserved amount, it is raised to minWidth.
        val width = block(this, constraints.maxWidth).coerceAtLeast(constraints.minWidth)
        val placeable = measurable.measure(
            constraints = constraints.copy(maxWidth = width)
        )
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
