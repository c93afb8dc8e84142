/*
 * Renders a clickable banner row with a small remote image on the left and a text column on the
 * right, coloured from a BannerColors value. Coil loads the image from the given Uri, showing a
 * loading drawable while it fetches and an error drawable if the load fails. The text column shows
 * the title when it is non-blank and otherwise the description, so at most one of the two appears.
 * The style functions at the end route through Default variants that are built on the theme's
 * body1 typography.
 */
package app.location

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import coil.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale
import coil.request.ImageRequest
import coil.size.Scale

@Composable
fun ArticleCard(
    uri: Uri?,
    contentDescription: String?,
    title: String,
    description: String,
    colors: BannerColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Click handling and background are applied before the padding, so the whole padded area is
    // both tappable and coloured.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(colors.background)
            .padding(5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 42dp box with 11dp of horizontal padding on each side leaves 20dp of width for the
        // image. FIT scaling keeps the image's aspect ratio inside that space.
        AsyncImage(ImageRequest.Builder(LocalContext.current)
            .data(uri)
            .placeholder(DrawableIds.card_loading_drawable)
            .error(DrawableIds.card_error_drawable)
            .scale(Scale.FIT)
            .build(),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(42.dp)
                .padding(horizontal = 11.dp),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier.padding(horizontal = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Both Text calls below set no colour of their own, so they pick up colors.text from
            // this provider.
            CompositionLocalProvider(LocalContentColor provides colors.text){
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        textAlign = TextAlign.Start,
                        style = descriptionTextStyle(),
                    )
                }
                // The description is only shown when there is no title
                if (description.isNotBlank() && title.isBlank()) {
                    // A long description is cut to two lines with an ellipsis, while the title has
                    // no line limit.
                    Text(
                        text = description,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = titleTextStyle(),
                    )
                }
            }

        }
    }
}

@Composable
fun titleTextStyle(): TextStyle = titleTextStyleDefault()

@Composable
fun descriptionTextStyle(): TextStyle = descriptionTextStyleDefault()


@Composable
fun titleTextStyleDefault(): TextStyle {
    // Uses body1 with the font size forced to 12sp.
    return MaterialTheme.typography.body1.copy(
        fontSize = 12.sp
    )
}

@Composable
fun descriptionTextStyleDefault(): TextStyle {
    // Uses body1 in bold and keeps the theme's font size.
    return MaterialTheme.typography.body1.copy(
        fontWeight = FontWeight.Bold,
    )
}
