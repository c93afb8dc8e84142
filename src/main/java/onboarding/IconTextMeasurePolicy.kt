/*
 * Lays out up to two children, found by layout id "icon" and "text", inside a box that takes the
 * full maximum width and height. The icon is centred in that box and the text sits directly under
 * it, centred horizontally. Each child is measured once, up front, and the inner placement
 * function reuses those results when the layout places them. Either child may be missing: a
 * missing icon sends the text to the top edge, and a missing text leaves only the icon.
 */
package onboarding

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

val IconTextMeasurePolicy = object : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Find the icon and text measurables by ID
        val iconMeasurable =
            measurables.firstOrNull { it.layoutId == "icon" }
        // A minimum height of 0 lets the child be shorter than the box, so it can be centred
        // vertically. The width limits are passed through unchanged.
        val iconPlaceable = iconMeasurable?.measure(constraints.copy(minHeight = 0))

        val textMeasurable =
            measurables.firstOrNull { it.layoutId == "text" }
        val textPlaceable = textMeasurable?.measure(constraints.copy(minHeight = 0))

        fun placeIconAndText(
            scope: Placeable.PlacementScope,
        ) {

            // Place the icon if available
            val iconX = if (iconPlaceable != null) {
                // Integer halves centre the child. For example, with maxWidth 300 and an icon 100
                // wide, iconX = 150 - 50 = 100.
                constraints.maxWidth / 2 - iconPlaceable.width / 2
            } else {
                0
            }
            val iconY = if (iconPlaceable != null) {
                // With maxHeight 400 and an icon 80 tall, iconY = 200 - 40 = 160.
                constraints.maxHeight / 2 - iconPlaceable.height / 2
            } else {
                0
            }

            if (iconPlaceable != null) {
                with(scope) { iconPlaceable.place(iconX, iconY) }
            }

            // Place the text below the icon, horizontally centered
            val textX = if (textPlaceable != null) {
                constraints.maxWidth / 2 - textPlaceable.width / 2
            } else {
                0
            }
            // The text starts where the icon ends (160 + 80 = 240 in the example above), so the
            // icon stays centred and the text hangs below the centre. Without an icon, the text is
            // placed at y = 0.
            val textY = if (iconPlaceable != null) {
                iconY + iconPlaceable.height
            } else {
                0
            }

            if (textPlaceable != null) {
                with(scope) {
                    textPlaceable.place(textX, textY)
                }
            }
        }

        // The layout reports the largest size allowed, not the size of its children.
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeIconAndText(this)
        }
    }
}
