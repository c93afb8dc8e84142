package ui.fadingedge

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp

/**
 * Gradually fades out the edges of a scrollable composable as scrolling occurs.
 *
 * @param scrollState used to determine when and how to fade the edges
 * @param length the length of the faded edges
 * @param edgeColor the colour painted at the edges; a default colour is used when null
 */
fun Modifier.verticalFadingEdge(
    scrollState: ScrollState,
    length: Dp,
    edgeColor: Color?,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "length"
        value = length
    },
) {
    // A null edgeColor falls back to a default.
    val color = when (edgeColor) {
        null -> MaterialTheme.colorScheme.surface
        else -> edgeColor
    }

    drawWithContent {
        drawFadingEdge(
            length = length,
            state = scrollState,
            color = color,
        )
    }
}

/**
 * The top and bottom fades each grow with their scroll distance but never exceed length, so the
 * content is faded only as far as it has been or can be scrolled.
 */
private fun ContentDrawScope.drawFadingEdge(
    length: Dp,
    state: ScrollState,
    color: Color,
) {
    val size = length.toPx()
    val scroll = state.value.toFloat()
    val distance = state.maxValue.toFloat() - state.value.toFloat()

    // For example, with size 16, a scroll of 8 gives a fade of 8 and a scroll of 40 gives 16. At
    // scroll 0 the top fade has zero height.
    val startGradient = (scroll / size).coerceAtMost(1f) * size
    // The same cap applies to distance, so the bottom fade has zero height when distance is 0.
    val endGradient = (distance / size).coerceAtMost(1f) * size

    // Top
    drawContent()
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(color, Color.Transparent),
            startY = 0f,
            endY = startGradient,
        ),
        size = Size(this.size.width, startGradient),
    )

    // Bottom
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color.Transparent,
                color,
            ),
            startY = this.size.height - endGradient,
            endY = this.size.height,
        ),
        topLeft = Offset(0f, this.size.height - endGradient),
    )
}
