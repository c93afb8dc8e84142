/*
 * Renders a horizontally scrolling row of teaser cards and the card itself. TeaserCarousel passes
 * the items and the scroll-tracking callback to HorizontalCarousel and supplies a TeaserCard for
 * each item, binding that card's click to onItemClicked with the same item. Each card stacks the
 * media image, the teaser content, the headline and, for non-video media, a timestamp in a
 * fixed-width column. TeaserHeadline applies the headline's text style and top spacing.
 */
package app.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.resources.StringResources
import app.richmedia.TeaserImageContainer
import app.richmedia.renderOptionalTimestamp
import app.richmedia.teaserContent
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import app.teaser.mediaLabel

/**
 * The modifier applies to the whole carousel, while each card gets its own 12dp horizontal
 * padding, so neighbouring cards sit 24dp apart inside the row's 8dp edge padding.
 */
@Composable
internal fun TeaserCarousel(
    items: List<TeaserViewData>,
    onItemClicked: (TeaserViewData) -> Unit,
    modifier: Modifier = Modifier,
    onTrackScrolling: (Double, TeaserViewData) -> Unit
) = HorizontalCarousel(
    items = items,
    modifier = modifier,
    onTrackScrolling = onTrackScrolling
) { carouselItem ->
    TeaserCard(carouselItem, { onItemClicked(carouselItem) }, modifier = Modifier.padding(horizontal = 12.dp))
}

@Composable
internal fun TeaserCard(
    teaserViewData: TeaserViewData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Width is fixed at 176dp, and fillMaxHeight stretches the card to the row's height;
    // HorizontalCarousel sizes that row with IntrinsicSize.Min, so all cards in one row end up as
    // tall as each other.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .width(176.dp)
            .fillMaxHeight()
    ) {

        // The zIndex values (image 3, timestamp 2, content 1, headline 0) set the drawing order
        // within the column, so wherever children overlap the image is drawn on top; inline video
        // is not preferred in this card.
        TeaserImageContainer(
            data = teaserViewData.richMedia,
            preferInlineVideos = false,
            modifier = Modifier.zIndex(3f)
        ) {
            // The image fills the card width at 16:9, so a 176dp card gets a 99dp tall image; the
            // content description is null when there is no alt text, otherwise the alt text
            // formatted into the accessibility prefix string.
            renderCard(
                imageViewData = teaserViewData.images.primaryImage,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9),
                contentDescription = with(teaserViewData.images) { altText?.let { stringResource(StringResources.a11y_image_prefix, it) } }
            )
        }

        teaserContent(teaserViewData, Modifier
            .padding(top = 16.dp, bottom = 8.dp)
            .zIndex(1f))

        val headlineContentDescription = teaserViewData.mediaLabel()
        TeaserHeadline(
            teaserViewData.headline,
            Modifier.zIndex(0f).semantics {
                heading()
                // The headline is marked as a heading for accessibility navigation and carries the
                // media label as its content description.
                contentDescription = headlineContentDescription
            }
        )

        // Video teasers show no timestamp; for all other media, isUpdated is passed so the
        // timestamp can be shown as updated text.
        if (teaserViewData.richMedia !is MediaContent.VideoMedia) {
            renderOptionalTimestamp(
                timestamp = teaserViewData.timestamp,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .zIndex(2f),
                updatedText = teaserViewData.isUpdated
            )
        }
    }
}

@Composable
internal fun TeaserHeadline(headline: String, modifier: Modifier = Modifier) {
    // The base subtitle1 style is used with its font size forced to 14sp, and 12dp of top padding
    // is added after whatever the caller's modifier applies.
    Text(
        text = headline,
        modifier = modifier.padding(top = 12.dp),
        style = MaterialTheme.typography.subtitle1.copy(fontSize = 14.sp)
    )
}
