/*
 * Loads card images with Coil's AsyncImage from an ImageRequest built on the current Context. The
 * request shows a placeholder drawable while loading, an error drawable on failure, and a fallback
 * drawable when the data is null. renderCard takes a nullable Image plus a modifier and scale
 * chosen by the caller, with Crop as the default. renderSmallCard takes a Uri and lays the image
 * out at a fixed size.
 */
package app.richmedia

import android.net.Uri
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.teaser.Image
import coil.compose.AsyncImage
import app.resources.DrawableIds
import coil.request.ImageRequest
import androidx.compose.ui.layout.ContentScale

object CardRenderer {
    @Composable
    fun renderCard(
        image: Image?,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Crop,
        contentDescription: String?,
    ) {
        val context = LocalContext.current
        // A null image gives null data, so Coil shows the fallback drawable instead of attempting
        // a load.
        val request = ImageRequest.Builder(context)
            .data(image?.uri)
            .placeholder(DrawableIds.feature_card_placeholder)
            .error(DrawableIds.feature_card_error)
            .fallback(DrawableIds.feature_card_placeholder)
            .build()
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    }

    @Composable
    fun renderSmallCard(
        uri: Uri?,
        contentDescription: String?,
    ) {
        val context = LocalContext.current
        val request = ImageRequest.Builder(context)
            .data(uri)
            .placeholder(DrawableIds.small_content_card_placeholder)
            .error(DrawableIds.small_content_card_error)
            .fallback(DrawableIds.small_content_card_placeholder)
            .build()
        // Callers cannot change the layout here. aspectRatio(1f) makes the height equal to the
        // filled width, so a 200dp width gives a 200dp height.
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
    }
}
