/*
 * Renders a teaser card: a media area on top, then an optional label and a bold headline, then a
 * row holding a timestamp and an optional more button. The whole card is one clickable, focusable
 * column whose click label depends on the kind of media. The headline is marked as a heading and
 * described by the media label. The zIndex values layer siblings within each parent, so the bottom
 * row (2f) draws above the media (1f) and the text column (0f).
 */
package app.teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.richmedia.showRichMedia
import app.richmedia.renderOptionalTimestamp
import app.richmedia.teaserContent
import app.resources.StringResources

@Composable
fun TeaserCard(
    teaserViewData: TeaserViewData,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    showMoreButton: Boolean,
    modifier: Modifier = Modifier
) {
    // Because clickable comes before padding, the 14dp of bottom padding is still inside the click
    // area.
    Column(
        modifier = modifier.teaserClickable(teaserViewData.richMedia, onClick).focusable().padding(bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda draws the feature image at 16:9. When altText is null, the image gets no
        // content description; otherwise the alt text is formatted into the prefix string
        // resource.
        showRichMedia(richMedia = teaserViewData.richMedia, playable = true, modifier = Modifier.zIndex(1f)) {
            renderCard(
                teaserViewData.images.feature,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentDescription = teaserViewData.images.altText?.let {
                    stringResource(StringResources.a11y_image_prefix, it)
                }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .zIndex(0f)
        ) {
            // The label and its 8dp spacer appear only for a real label, so with Insight.None the
            // headline sits directly under the top padding.
            if (teaserViewData.label != Insight.None) {
                teaserContent(teaserViewData, Modifier.zIndex(1f))
                Spacer(Modifier.height(8.dp))
            }
            // The media label is computed here and passed into the semantics block, where it
            // becomes the headline's content description.
            val a11yText = teaserViewData.mediaLabel()
            // The headline is announced as a heading, described by the media label
            HeadlineText(
                text = teaserViewData.headline,
                modifier = Modifier.zIndex(0f).semantics { applyHeadlineSemantics(a11yText) }
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .zIndex(2f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the timestamp all remaining width, which pushes the more button to
            // the end of the row. Accessibility of the timestamp follows the updated flag.
            renderOptionalTimestamp(
                timestamp = teaserViewData.timestamp?.toZonedDateTime(),
                modifier = Modifier.weight(1f),
                isAccessible = teaserViewData.updated
            )
            if (showMoreButton) {
                // The headline is passed as teaserName, so the button can say which teaser its
                // options belong to.
                moreButton(
                    onClick = onOptionsClick,
                    modifier = Modifier.padding(start = 16.dp),
                    teaserName = teaserViewData.headline
                )
            }
        }
    }
}

/**
 * Runs inside a semantics block: it marks the node as a heading and replaces its description with
 * the given text.
 */
private fun SemanticsPropertyReceiver.applyHeadlineSemantics(headlineContentDescription: String) {
    heading()
    contentDescription = headlineContentDescription
}

@Composable
private fun HeadlineText(text: String, modifier: Modifier = Modifier) {
    // Starts from the theme's body1 style and overrides weight, size and line height, so other
    // body1 settings still apply.
    Text(
        text = text,
        style = MaterialTheme.typography.body1.copy(
            fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 24.sp
        ),
        modifier = modifier
    )
}

@Composable
private fun Modifier.teaserClickable(
    richMedia: MediaContent,
    onClick: () -> Unit,
): Modifier {
    return clickable(
        onClickLabel = teaserOnClickLabel(richMedia),
        onClick = onClick
    )
}

@Composable
private fun teaserOnClickLabel(richMedia: MediaContent): String {
    // Because this when is an expression, it must cover every MediaContent case; for example, an
    // AudioMedia teaser gets the listen label.
    val actionLabel = when (richMedia) {
        is MediaContent.NoMedia -> StringResources.feature_teaser_read_on_click_label
        is MediaContent.AudioMedia -> StringResources.feature_teaser_listen_on_click_label
        is MediaContent.VideoMedia -> StringResources.feature_teaser_watch_on_click_label
    }

    return stringResource(actionLabel)
}
