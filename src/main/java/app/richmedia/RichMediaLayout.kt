/*
 * Stacks the caller's image, drawn with CardRenderer as receiver, under a centered showRichMedia
 * overlay in a Box, passing playable on as isFeature.
 */
package app.richmedia

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.teaser.MediaContent

@Composable
fun showRichMedia(
    richMedia: MediaContent,
    playable: Boolean,
    modifier: Modifier = Modifier,
    image: @Composable CardRenderer.() -> Unit,
) {
    Box(modifier = modifier) {
        // Drawn first, so the overlay added next lies above it in the Box.
        CardRenderer.image()
        showRichMedia(
            richMedia = richMedia,
            modifier = Modifier.align(Alignment.Center),
            isFeature = playable,
        )
    }
}
