/*
 * Renders a horizontal row of small round cards, each a 64dp-wide clickable column with a circular
 * thumbnail above a centered caption. CarouselTrack hands HorizontalCarousel a builder for each
 * TeaserViewData, ClickableCard wires the click and width, and ImageCard loads the thumbnail
 * through Coil, drawing LoadingPulse behind it when the item's label is Insight.Live. All colors
 * are read from the current MaterialTheme at composition, so cards follow theme changes.
 */
package app.carousel

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.teaser.Insight
import app.teaser.TeaserViewData

@Composable
fun CarouselTrack(
    items: List<TeaserViewData>,
    onItemClicked: (TeaserViewData) -> Unit,
    modifier: Modifier = Modifier,
    onTrackScrolling: (Double, TeaserViewData) -> Unit,
) {
    // The modifier and scroll callback pass straight through to HorizontalCarousel; only the
    // per-item content is decided here. A click reports the item itself rather than an index, and
    // the live flag comes only from label equality with Insight.Live.
    HorizontalCarousel(items, modifier, onTrackScrolling) { carouselItem ->
        ClickableCard(
            carouselItem.images.thumbnail?.uri,
            carouselItem.headline,
            carouselItem.label == Insight.Live,
            { onItemClicked(carouselItem) },
            Modifier.padding(8.dp),
        )
    }
}

@Composable
private fun ClickableCard(uri: Uri?, title: String, showLoading: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same source survives recomposition; a fresh one on each pass would lose
    // the press state the ripple is tracking.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = ripple(false), onClick = onClick)
            .wrapContentHeight()
            .width(64.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ImageCard(uri = uri, showLoading = showLoading)
        CardTitle(title = title)
    }
}

@Composable
fun ImageCard(uri: Uri?, showLoading: Boolean, modifier: Modifier = Modifier) {
    // The box is 62dp while the pulse and image are 52dp, so the pulse at its 1.15 peak (52 × 1.15
    // ≈ 59.8dp) still fits inside. The caller's modifier goes to the Icon, not this Box.
    Box(modifier = Modifier.size((64 - 2).dp)) {
        // Drawn before the Icon so it sits underneath at the same size; the ring shows only where
        // its scale pushes it past the image's edge.
        if (showLoading) {
            LoadingPulse(
                modifier = Modifier.align(Alignment.Center).size((64 - 12).dp)
            )
        }

        // Coil shows the placeholder while loading and when uri is null (fallback), and the error
        // drawable on failure. Icon tints whatever painter it gets with cardContentColor, so
        // photos and drawables alike render in that single color. The null content description
        // leaves the image unannounced.
        Icon(
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(uri)
                    .placeholder(R.drawable.small_content_card_placeholder)
                    .error(R.drawable.small_content_card_error)
                    .fallback(R.drawable.small_content_card_placeholder)
                    .build()
            ),
            null,
            modifier.align(Alignment.Center).clip(CircleShape).size((64 - 12).dp)
                .background(cardBackgroundColor()),
            cardContentColor(),
        )
    }
}

// Ring that grows and fades out, repeating every second.
@Composable
fun LoadingPulse(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition()
    val alpha by transition.animateFloat(
        1f,
        0f,
        infiniteRepeatable(tween(1000), RepeatMode.Restart),
    )
    // Shares the transition and the 1000ms tween with alpha, so fading and growing stay in step,
    // and Restart snaps both back to opaque and unscaled together.
    val scale by transition.animateFloat(
        1f,
        1.15f,
        infiniteRepeatable(tween(1000), RepeatMode.Restart),
    )
    // Read here because the Canvas draw block is not composable and cannot read the theme.
    val backgroundColor = MaterialTheme.colors.primary

    Canvas(modifier.scale(scale)) {
        drawCircle(
            color = backgroundColor,
            alpha = alpha,
            style = Stroke(2.dp.toPx()),
        )
    }
}

@Composable
fun CardTitle(title: String) {
    Text(
        text = title,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption.copy(fontSize = 11.sp),
    )
}

@Composable
private fun cardBackgroundColor(): Color {
    // 10% of primarySurface over surface gives a faint tint of the surface color; cardContentColor
    // reverses the pair.
    return MaterialTheme.colors.primarySurface.copy(alpha = 0.1f).compositeOver(MaterialTheme.colors.surface)
}

@Composable
private fun cardContentColor(): Color {
    return MaterialTheme.colors.surface.copy(alpha = 0.1f).compositeOver(MaterialTheme.colors.primarySurface)
}
