/*
 * Adds a modifier that stores the node's laid-out height in remembered float state and, after
 * drawing the node's content, paints a vertical line from the top-left corner in the theme
 * background colour. onGloballyPositioned writes the height and the draw phase reads it, so a size
 * change triggers a redraw and the line follows on the next frame.
 */
package app.location

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@Composable
public fun Modifier.measuredHeightModifier(
    isContentEnabled: Boolean = false
): Modifier {
    // Density and colour are read during composition and captured by the draw lambda, so the
    // stroke width and colour change only when this modifier recomposes.
    val localDensity: Density = LocalDensity.current
    val drawColor: Color = MaterialTheme.colors.background
    val contentHeightState: MutableFloatState = rememberSaveable { createHeightState() }

    return this
        .then(
            Modifier
                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                    updateHeightFromCoordinates(contentHeightState, coordinates)
                }
                .drawWithContent {
                    drawLeadingLine(drawColor, isContentEnabled, localDensity, contentHeightState)
                }
        )
}

private fun createHeightState(): MutableFloatState {
    return mutableFloatStateOf(0f)
}

private fun updateHeightFromCoordinates(
    heightState: MutableFloatState,
    coordinates: LayoutCoordinates
) {
    heightState.floatValue = coordinates.size.height.toFloat()
}

// Draws a vertical line along the left edge over the measured height,
// 40px shorter when the content is enabled.
private fun ContentDrawScope.drawLeadingLine(
    drawColor: Color,
    isContentEnabled: Boolean,
    localDensity: Density,
    contentHeightState: MutableFloatState
) {
    // Content is drawn first so the line is painted over it; the stroke is centred on x = 0, so
    // half its width lies left of the node's bounds.
    drawContent()
    val start = Offset(0f, 0f)
    val calculatedHeight = contentHeightState.floatValue
    // Example: a measured height of 100 px with content enabled gives 60 px, while 30 px gives
    // -10, which is floored to 0 so the line never runs upward.
    val finalHeight = if (!isContentEnabled) calculatedHeight else (calculatedHeight - 40f).coerceAtLeast(0f)
    drawLine(
        color = drawColor,
        start = start,
        end = Offset(0f, finalHeight),
        strokeWidth = with(localDensity) { 8.dp.toPx() }
    )
}
