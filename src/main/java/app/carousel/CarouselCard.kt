package app.carousel

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.R
import c0.d1_2
import c0.j_2
import c0.t0_2
import d3.h_2
import el.u_2
import m1.b_2
import p1.o_2
import r0.g1_2
import r0.n1_2
import r0.n3_2
import s1.u1_2
import s1.w1_2
import teaser.TeaserStatus
import app.teaser.TeaserViewData

/**
 * Each item becomes a card whose loading pulse shows only when its status is Live.
 */
@Composable
fun CarouselTrack(
    items: List<TeaserViewData>,
    onItemClicked: (TeaserViewData) -> Unit,
    modifier: Modifier = Modifier,
    onTrackScrolling: (Double, TeaserViewData) -> Unit,
) {
    CarouselRow(items, modifier, onTrackScrolling) { carouselItem ->
        ClickableCard(
            carouselItem.content.image?.uri,
            carouselItem.title,
            carouselItem.status == TeaserStatus.Live,
            { onItemClicked(carouselItem) },
            androidx.compose.foundation.layout.f_2.k(Modifier, h_2.r(8)),
        )
    }
}

@Composable
private fun ClickableCard(uri: Uri?, title: String, showLoading: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on every pass.
    val interactionSource = remember { g0.l_2.a() }
    Column(
        modifier = g_2.t(
            g_2.d(modifier.clickable(interactionSource = interactionSource, indication = v0.n_2.e(false), onClick = onClick)),
            h_2.r(64)
        ),
        horizontalAlignment = b_2.a.g(),
    ) {
        ImageCard(uri = uri, showLoading = showLoading)
        CardTitle(title = title)
    }
}

@Composable
fun ImageCard(uri: Uri?, showLoading: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = g_2.m(Modifier, h_2.r(64 - 2))) {
        // Declared before the image so the image, as the later Box child, draws over the pulse.
        if (showLoading) {
            LoadingPulse(
                modifier = g_2.m(Modifier.align(b_2.a.e()), h_2.r(64 - 12))
            )
        }

        g1_2.a(
            u_2.a(
                ol.h_2.a_2(LocalContext.current)
                    .b(uri)
                    .g(R.drawable.small_content_card_placeholder)
                    .e(R.drawable.small_content_card_error)
                    .f(R.drawable.small_content_card_placeholder)
                    .a()
            ),
            null,
            g_2.m(p1.f_2.a(modifier.align(b_2.a.e()), n0.g_2.f()), h_2.r(64 - 12))
                .background(cardBackgroundColor()),
            cardContentColor(),
        )
    }
}

// Ring that grows and fades out, repeating every second.
@Composable
fun LoadingPulse(modifier: Modifier = Modifier) {
    // Alpha and scale share one 1000 ms Restart spec, so they stay in step: the ring grows while
    // fading, then jumps back to full size and opacity.
    val transition = t0_2.c()
    val alpha by transition.a(
        1f,
        0f,
        j_2.d(j_2.i(1000), d1_2.Restart),
    )
    val scale by transition.a(
        1f,
        1.15f,
        j_2.d(j_2.i(1000), d1_2.Restart),
    )
    // The pulse value 52 scaled by 1.15 is about 59.8, still under the box's 62.
    val backgroundColor = n1_2.a.a().l()

    d0.j_2.a(o_2.a(modifier, scale)) {
        W0(
            color = backgroundColor,
            alpha = alpha,
            style = u1.k_2(d1(h_2.r(2))),
        )
    }
}

@Composable
fun CardTitle(title: String) {
    n3_2.b(
        text = title,
        textAlign = a3.j_2.b.a(),
        style = n1_2.a.c().j().e(fontSize = d3.w_2.g(11)),
    )
}

@Composable
private fun cardBackgroundColor(): u1_2 {
    // Mirror of cardContentColor with the two theme colours swapped. Each blends one colour at 10%
    // alpha over the other, so the content stays distinct from the background.
    return n1_2.a.a().n().p(alpha = 0.1f).g(n1_2.a.a().i())
}

@Composable
private fun cardContentColor(): u1_2 {
    return n1_2.a.a().i().p(alpha = 0.1f).g(n1_2.a.a().n())
}
