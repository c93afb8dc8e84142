/*
 * Draws a teaser's tag as a coloured, rounded pill: a row with an optional leading contributor
 * photo or info icon, an 8dp gap, and then the label text. Colours come from theme container and
 * on-container pairs chosen per tag. Nothing is drawn inside the theme when the teaser has no tag.
 */
package app.ui.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.teaser.icons.Icons
import app.teaser.icons.infoIcon
import app.teaser2.TeaserState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import resourceids.DrawableIds
import resourceids.StringIds
import theme.SimpleAppTheme

/**
 * Loads the contributor image with Coil into an 18dp clipped box, with the profile drawable shown
 * while loading and when loading fails.
 */
@Composable
private fun showProfileIcon(imageUri: String) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUri)
            .placeholder(DrawableIds.ic_profile)
            .error(DrawableIds.ic_profile)
            .fallback(DrawableIds.ic_profile)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .size(18.dp)
            .clip(MaterialTheme.shapes.medium)
            .testTag("Image")
    )
}

// Background of the tag label: Opinion and Recipe have their own colour, everything else shares one.
@Composable
private fun tagBackgroundColor(tag: TeaserTag?): Color = when (tag) {
    TeaserTag.Opinion -> MaterialTheme.colorScheme.tertiaryContainer
    TeaserTag.Recipe -> MaterialTheme.colorScheme.secondaryContainer
    else -> MaterialTheme.colorScheme.primaryContainer
}

// Text and icon colour matching tagBackgroundColor.
@Composable
private fun tagContentColor(tag: TeaserTag?): Color = when (tag) {
    TeaserTag.Opinion -> MaterialTheme.colorScheme.onTertiaryContainer
    TeaserTag.Recipe -> MaterialTheme.colorScheme.onSecondaryContainer
    else -> MaterialTheme.colorScheme.onPrimaryContainer
}

@Composable
fun showTeaserContent(state: TeaserState, modifier: Modifier = Modifier) {
    SimpleAppTheme {
        // A null tag returns from the theme lambda before the Row, so the theme is applied but no
        // pill is drawn.
        val tag = state.tag ?: return@SimpleAppTheme
        val contentColor = tagContentColor(tag)
        Row(
            modifier = modifier
                .background(tagBackgroundColor(tag), MaterialTheme.shapes.extraSmall)
                .padding(start = 6.dp, top = 5.dp, end = 14.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only Analysis can show a photo and only Perspective an icon, so at most one leading
            // graphic appears.
            if (tag == TeaserTag.Analysis && state.contributor?.imageUri != null) {
                showProfileIcon(state.contributor.imageUri)
            }
            if (tag == TeaserTag.Perspective) {
                Icon(
                    painter = Icons.detailActions.infoIcon(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .testTag("InfoIcon"),
                    tint = contentColor
                )
            }
            // The gap is added even when no graphic precedes it, so the text always sits 8dp past
            // the 6dp start padding.
            Spacer(Modifier.width(8.dp))
            // For Analysis, any non-null contributor selects the formatted resource with its
            // fullName. Analysis without a contributor, like every other tag, shows the enum name.
            val teaserTagName = if (tag == TeaserTag.Analysis && state.contributor != null) {
                stringResource(
                    StringIds.teaser_tag_analysis_contributor_full_name,
                    state.contributor.fullName
                )
            } else {
                tag.name
            }
            // labelSmall is copied with zero letter spacing, and the line height is fixed at
            // 14.4sp regardless of the style.
            Text(
                text = teaserTagName,
                color = contentColor,
                lineHeight = 14.4.sp,
                style = MaterialTheme.typography.labelSmall.copy(letterSpacing = 0.sp)
            )
        }
    }
}
