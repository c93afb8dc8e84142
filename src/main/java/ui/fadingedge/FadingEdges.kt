package ui.fadingedge

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import d0.z0_2
import d3.h_2
import i2.a2_2
import i2.y1_2
import r1.g_2
import r1.l_2
import r1.m_2
import s1.k1_2
import s1.u1_2
import u1.c_2
import w0.b1_2

/**
 * Gradually fades out the edges of a scrollable composable as scrolling occurs.
 *
 * @param scrollState used to determine when and how to fade the edges
 * @param length the length of the faded edges
 * @param edgeColor the colour painted at the edges; a default colour is used when null
 */
fun Modifier.verticalFadingEdge(
    scrollState: z0_2,
    length: h_2,
    edgeColor: u1_2?,
): Modifier = composed(
    inspectorInfo = if (y1_2.c()) {
        { info: a2_2 ->
            info.b("length")
            info.c(length)
        }
    } else {
        y1_2.a()
    },
) {
    // A null edgeColor falls back to a default.
    val color = when (edgeColor) {
        null -> b1_2.a.c()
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
private fun c_2.drawFadingEdge(
    length: h_2,
    state: z0_2,
    color: u1_2,
) {
    val size = d1(length)
    val scroll = state.m()
    val distance = state.l() - state.m()

    // For example, with size 16, a scroll of 8 gives a fade of 8 and a scroll of 40 gives 16. At
    // scroll 0 the top fade has zero height.
    val startGradient = (scroll / size).coerceAtMost(1f) * size
    // The same cap applies to distance, so the bottom fade has zero height when distance is 0.
    val endGradient = (distance / size).coerceAtMost(1f) * size

    // Top
    E1()
    D1(
        brush = k1_2.e(
            colors = listOf(color, u1_2.e()),
            startY = 0f,
            endY = startGradient,
        ),
        size = m_2.a(l_2.i(d()), startGradient),
    )

    // Bottom
    D1(
        brush = k1_2.e(
            colors = listOf(
                u1_2.e(),
                color,
            ),
            startY = l_2.g(d()) - endGradient,
            endY = l_2.g(d()),
        ),
        topLeft = g_2.a(0f, l_2.g(d()) - endGradient),
    )
}
