package onboarding

import d3.b_2
import f2.f0_2
import f2.g0_2
import f2.h0_2
import f2.i0_2
import f2.y0_2

val IconTextMeasurePolicy = object : g0_2 {
    override fun b(
        scope: i0_2,
        measurables: List<f0_2>,
        constraints: Long,
    ): h0_2 {
        // Find the icon and text measurables by ID
        val iconMeasurable =
            measurables.firstOrNull { androidx.compose.ui.layout.a_2.a(it) == "icon" }
        // Dropping minHeight lets the icon measure at its own height instead of filling the
        // layout. Both the centering and the text offset depend on that.
        val iconPlaceable = iconMeasurable?.W(b_2.e(constraints, minHeight = 0))

        val textMeasurable =
            measurables.firstOrNull { androidx.compose.ui.layout.a_2.a(it) == "text" }
        val textPlaceable = textMeasurable?.W(b_2.e(constraints, minHeight = 0))

        fun placeIconAndText(
            scope: y0_2.a_2,
        ) {

            // Place the icon if available
            val iconX = if (iconPlaceable != null) {
                b_2.n(constraints) / 2 - iconPlaceable.G0() / 2
            } else {
                0
            }
            val iconY = if (iconPlaceable != null) {
                // The icon is centered in the layout. For example, with a height of 600 and an
                // icon 100 tall, iconY is 250 and the text starts at 350.
                b_2.m(constraints) / 2 - iconPlaceable.s0() / 2
            } else {
                0
            }

            if (iconPlaceable != null) {
                scope.f(iconPlaceable, iconX, iconY)
            }

            // Place the text below the icon, horizontally centered
            val textX = if (textPlaceable != null) {
                b_2.n(constraints) / 2 - textPlaceable.G0() / 2
            } else {
                0
            }
            // Without an icon, the text goes to the top rather than the center.
            val textY = if (iconPlaceable != null) {
                iconY + iconPlaceable.s0()
            } else {
                0
            }

            if (textPlaceable != null) {
                scope.f(
                    textPlaceable, textX, textY
                )
            }
        }

        // The layout always takes the full width and height from the constraints.
        return scope.P(b_2.n(constraints), b_2.m(constraints)) {
            placeIconAndText(this)
        }
    }
}
