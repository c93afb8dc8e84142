/*
 * Draws translucent overlay indicators for media teasers. showRichMedia picks showAudio for audio
 * content and showPlay for video content, and draws nothing for any other MediaContent. Each of
 * those picks its drawable, turns the nullable duration into a label through resolveLabel, and
 * passes the result to showIndicator, where isFeature chooses between two sets of dimension
 * resources. showLabel is a larger, stacked variant: an icon, an upper-cased title, then either a
 * live marker or the duration. Both paths clear semantics, so the indicator's contents stay out of
 * the accessibility tree.
 */
package app.richmedia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import android.AbcApplication.R.dimen as DimenIds
import app.resources.DrawableIds
import app.resources.StringResources
import app.teaser.MediaContent
import theme2.ThemedPreview

/**
 * Shows an audio rich media view.
 */
@Composable
fun showAudio(
    modifier: Modifier,
    duration: Int?,
    isFeature: Boolean = false,
) = showIndicator(isFeature, painterResource(DrawableIds.ic_audio), duration.resolveLabel(isFeature), modifier.clearAndSetSemantics {})
/**
 * Shows a play rich media view.
 */
@Composable
fun showPlay(
    modifier: Modifier,
    duration: Int?,
    isFeature: Boolean = false,
) = showIndicator(isFeature, painterResource(DrawableIds.ic_play), duration.resolveLabel(isFeature), modifier.clearAndSetSemantics {})

/**
 * Shows the indicator matching the given rich media, if it has one.
 */
@Composable
fun showRichMedia(
    richMedia: MediaContent,
    isFeature: Boolean,
    modifier: Modifier = Modifier
) = when (richMedia) {
    is MediaContent.AudioMedia -> showAudio(modifier, richMedia.duration, isFeature)
    is MediaContent.VideoMedia -> showPlay(modifier, richMedia.duration, isFeature)
    else -> { }
}

/**
 * Shows an icon with an optional label on a translucent background; the paddings depend on [isFeature].
 */
@Composable
fun showIndicator(
    isFeature: Boolean,
    icon: Painter,
    label: String?,
    modifier: Modifier = Modifier
) {
    // Each spacing value comes from a resource pair chosen by isFeature: true takes the _feature
    // variant and false takes the plain one.
    val horizontalPadding = if (isFeature) dimensionResource(DimenIds.rich_media_indicator_padding_horizontal_feature) else dimensionResource(DimenIds.rich_media_indicator_padding_horizontal)
    val verticalPadding = if (isFeature) dimensionResource(DimenIds.rich_media_indicator_padding_vertical_feature) else dimensionResource(DimenIds.rich_media_indicator_padding_vertical)
    val spacing = if (isFeature) dimensionResource(DimenIds.rich_media_indicator_icon_text_spacing_feature) else dimensionResource(DimenIds.rich_media_indicator_icon_text_spacing)
    ThemedPreview {
        // Background comes before padding in the chain, so the 70% alpha surface colour fills the
        // padded area as well.
        Row(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface.copy(alpha = .7f))
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative. It stays 12dp whichever
            // isFeature is passed.
            Icon(
                icon,
                null,
                modifier = Modifier.size(12.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            // resolveLabel gives null when the duration is null; then only the icon is drawn and
            // the spacing value goes unused.
            if (label != null) {
                Text(
                    label,
                    modifier = Modifier.padding(start = spacing),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = .1.em
                    )
                )
            }
        }
    }
}

/**
 * Shows the icon above the upper-cased label and, below, either the live label or the formatted duration.
 */
@Composable
fun showLabel(
    label: String,
    duration: Int?,
    isLive: Boolean,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier
) = ThemedPreview {
    // The empty clearAndSetSemantics block removes this whole block from accessibility, matching
    // the cleared modifiers in showAudio and showPlay.
    Surface(
        modifier = modifier
            .clearAndSetSemantics { },
        color = MaterialTheme.colorScheme.surface.copy(alpha = .7f),
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller-supplied icon slot sits first, centred at the top of the column.
            icon()
            // Kotlin's uppercase() uses Locale.ROOT, so the title does not change with the device
            // locale.
            Text(
                label.uppercase(),
                modifier = Modifier.padding(top = 10.dp),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 2.sp,
                    lineHeight = 20.sp,
                )
            )
            (if (isLive) stringResource(StringResources.label_live).uppercase() else duration.resolveLabel())?.let {
                // isLive takes precedence over duration. For example, isLive = true with duration
                // = 90 shows only the live text. If not live and the duration is null, the let is
                // skipped and no second line is drawn.
                Text(
                    text = it,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 1.sp,
                        lineHeight = 16.sp,
                    )
                )
            }
        }
    }
}

/**
 * A null receiver returns null and never formats anything. The default isFeature = true applies to
 * showLabel, which passes no argument; showAudio and showPlay forward the caller's flag, which
 * itself defaults to false.
 */
@Composable
private fun Int?.resolveLabel(isFeature: Boolean = true): String? {
    // LocalContext is a composition local, which is why this helper has to be @Composable and
    // called during composition.
    val context = LocalContext.current
    return this?.let { context.formatDuration(it, isFeature) }
}
