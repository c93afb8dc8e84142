/*
 * Draws a contributor thumbnail in one of two sizes, chosen by the isFullWidth flag. The same flag
 * picks both the frame from applyThumbnailSize and the URI from pickThumbnailUri. A full-width
 * teaser therefore gets a 16:9 frame with the 16:9 image, and a compact one gets a square frame
 * with the 1:1 image. A status icon is laid over the centred image only when the state reports
 * rich media.
 */
package app.teaser2

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.apollo.ui.UriImage
import resourceids.DrawableIds

val teaserWidth = 95.dp

/**
 * Equals 1.0, so the height equals the width.
 */
private val ratio1to1 = AspectRatio.RATIO_1_1.value
/**
 * About 1.778, taken from the enum so frame and URI key share one ratio.
 */
val ratio16to9 = AspectRatio.RATIO_16_9.value

val cornerShape = RoundedCornerShape(16.dp)

@Composable
fun ContributorTeaser(
    state: TeaserState,
    modifier: Modifier = Modifier,
    isFullWidth: Boolean = false,
) {
    // The box is sized like the image, so the centred status icon sits inside the same clipped
    // frame.
    Box(
        modifier = modifier
            .applyThumbnailSize(isFullWidth),
        contentAlignment = Alignment.Center,
    ) {
        // A missing URI for the chosen ratio becomes Uri.EMPTY instead of null.
        UriImage(
            uri = state.thumbnailUris.pickThumbnailUri(isFullWidth) ?: Uri.EMPTY,
            modifier = Modifier.applyThumbnailSize(isFullWidth),
            boxLayout = ContentScale.Crop,
            placeholder = DrawableIds.teaser_thumbnail_loading_placeholder,
            error = DrawableIds.teaser_thumbnail_error_placeholder,
        )

        if (state.hasRichMedia) {
            StatusIcon(state)
        }
    }
}

// Full width uses a 16:9 frame, otherwise a fixed-width square; both get rounded corners.
fun Modifier.applyThumbnailSize(isFullWidth: Boolean): Modifier {
    val thumbnailModifier =
        if (isFullWidth) {
            // The height is the width divided by about 1.778, e.g. 320dp wide gives about 180dp
            // tall.
            fillMaxWidth().aspectRatio(ratio16to9)
        } else {
            // Gives a 95dp by 95dp square.
            width(teaserWidth).aspectRatio(ratio1to1)
        }

    // Clipping after sizing rounds the corners of the final frame.
    return thumbnailModifier.clip(cornerShape)
}

/**
 * Returns null when the key for the chosen ratio is absent; the other ratio is never used as a
 * fallback.
 */
fun Map<AspectRatio, Uri>.pickThumbnailUri(isFullWidth: Boolean): Uri? {
    val thumbnailUri =
        if (isFullWidth) {
            get(AspectRatio.RATIO_16_9)
        } else {
            get(AspectRatio.RATIO_1_1)
        }
    return thumbnailUri
}
