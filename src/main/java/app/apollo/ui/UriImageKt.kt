/*
 * Loads an image from a Uri with Coil's AsyncImage, building the request from the current context
 * and optional size limits. It shows optional drawable resources while loading and on failure.
 */
package app.apollo.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Dimension

@Composable
fun UriImage(
    uri: Uri,
    modifier: Modifier = Modifier,
    boxLayout: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    width: Int? = null,
    height: Int? = null,
    size: Int? = null,
    placeholder: Int? = null,
    error: Int? = null,
) {
    val builder = ImageRequest.Builder(LocalContext.current)
    builder.data(uri)
    // Each size call replaces the one before it, so order decides the result. width=200 alone
    // gives 200 by Undefined; adding height=100 gives 200 by 100; size=64 then overrides both with
    // 64 by 64.
    if (width != null) {
        builder.size(coil.size.Size(Dimension(width), Dimension.Undefined))
    }
    if (height != null) {
        builder.size(coil.size.Size(width?.let { Dimension(it) } ?: Dimension.Undefined, Dimension(height)))
    }
    if (size != null) {
        builder.size(size)
    }
    val request = builder.build()
    AsyncImage(
        request,
        contentDescription,
        modifier,
        placeholder = placeholder?.let { painterResource(it) },
        error = error?.let { painterResource(it) },
        contentScale = boxLayout
    )
}
