/*
 * Draws a status label whose tag text sits above a thin line with a looping sweep animation.
 * StatusLabel picks a color pair from the tag, shows the uppercase tag name, and passes the pair
 * to AnimatedLine swapped, so the sweeping segments take the label's background color over a line
 * in the text color. AnimatedLine drives two width fractions from one infinite transition and
 * stacks several ProgressBar canvases in a Box, each drawing a 2 dp line across a fraction of the
 * width.
 */
package app.ui.animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.teaser2.TeaserState
import theme.AppTheme
import theme.ThemeVariant

@Composable
fun AnimatedLine(
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier,
) {
    // Box places every child at the same spot, so each ProgressBar is painted over the ones before
    // it, in call order.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag("AnimatedLine"),
    ) {
        val transition = rememberInfiniteTransition("line")
        val line1Width = transition.animateFloat(
            initialValue = 0f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 3600

                    0f at 0 using LinearEasing
                    0.9f at 900 using FastOutSlowInEasing

                    0f at 1800
                    0f at 3600
                },
            ),
            label = "line 1 width",
        )
        val line2Width = transition.animateFloat(
            initialValue = 0f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 3600

                    0f at 0
                    0f at 1800 using LinearEasing
                    0.9f at 2700 using FastOutSlowInEasing
                    0f at 3600
                },
            ),
            label = "line 2 width",
        )

        // line background
        ProgressBar(1f, startColor)

        // line 1
        ProgressBar(line1Width.value, endColor)
        // line 2
        ProgressBar(line2Width.value, endColor, Modifier.rotate(180f))

        // filler
        ProgressBar(1f, startColor)

        // line 1 repeat
        ProgressBar(line1Width.value, endColor)
        // line 2 repeat
        ProgressBar(line2Width.value, endColor, Modifier.rotate(180f))
    }
}

@Composable
fun StatusLabel(state: TeaserState, modifier: Modifier = Modifier) {
        AppTheme(variant = ThemeVariant.Live) {
            // With no tag the lambda returns early, so the theme is applied but nothing is drawn.
            val tag = state.tag ?: return@AppTheme

            val backgroundColor = statusBackground(tag)
            val contentColor = statusContent(tag)
            // Min intrinsic height makes the Column only as tall as its text, line and spacer
            // need.
            Column(
                modifier = modifier
                    .height(IntrinsicSize.Min)
                    .background(backgroundColor, MaterialTheme.shapes.small)
                    .padding(horizontal = 18.dp, vertical = 4.dp),
            ) {
                Text(
                    text = tag.name.uppercase(),
                    color = contentColor,
                    style = MaterialTheme.typography.labelSmall.copy(
                        letterSpacing = 0.sp,
                    ),
                )

                // Colors are passed swapped: the full line uses the text color and the sweeping
                // segments use the background color.
                AnimatedLine(contentColor, backgroundColor)

                Spacer(Modifier.height(2.dp))
            }
        }
}

// Draws a line across the given fraction of the width, vertically centered.
@Composable
private fun ProgressBar(progress: Float, color: Color, modifier: Modifier = Modifier) =
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp)
            .drawBehind {
                // progress scales the end point, e.g. 0.5 on a 200 px wide canvas ends the line at
                // x = 100, and 0 gives a zero-length line.
                val width = size.width * progress
                val height = size.height
                // The stroke is as wide as the canvas is tall and runs through its vertical
                // center, so it fills the whole 2 dp height.
                drawLine(
                    color = color,
                    start = Offset(0f, height / 2),
                    end = Offset(width, size.height / 2),
                    strokeWidth = size.height,
                )
            },
    ) {}

@Composable
private fun statusBackground(tag: TeaserTag) = when (tag) {
    // Live and Breaking get the primary and secondary theme colors, and any other tag falls back
    // to surface.
    TeaserTag.Live -> MaterialTheme.colorScheme.primary
    TeaserTag.Breaking -> MaterialTheme.colorScheme.secondary
    else -> MaterialTheme.colorScheme.surface
}

@Composable
private fun statusContent(tag: TeaserTag) = when (tag) {
    // Each case returns the on-color matching statusBackground's choice for the same tag, keeping
    // the text readable on it.
    TeaserTag.Live -> MaterialTheme.colorScheme.onPrimary
    TeaserTag.Breaking -> MaterialTheme.colorScheme.onSecondary
    else -> MaterialTheme.colorScheme.onSurface
}
