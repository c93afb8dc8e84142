/*
 * Renders a horizontal carousel of teaser cards. ItemCarousel passes the items and the
 * scroll-tracking callback to HorizontalCarousel and builds one TeaserCard per item, binding
 * onItemClicked to that item. Each card is a clickable Column holding an image, the teaser content
 * and a headline. Their zIndex values draw the image over the content and the content over the
 * headline.
 */
package app.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import n2.t

import app.teaser.TeaserViewData
import app.teaser.mediaLabel

import app.resources.R

import app.richmedia.TeaserImageContainer
import app.richmedia.teaserContent

@Composable
internal fun ItemCarousel(
    items: List<TeaserViewData>,
    onItemClicked: (TeaserViewData) -> Unit,
    modifier: Modifier = Modifier,
    onTrackScrolling: (Double, TeaserViewData) -> Unit
) {
    // The lambda captures carouselItem, so each card's click reports its own item; every card gets
    // the same 12.dp horizontal padding.
    HorizontalCarousel(items, modifier, onTrackScrolling) { carouselItem ->
        TeaserCard(
            carouselItem,
            { onItemClicked(carouselItem) },
            Modifier.padding(horizontal = 12.dp)
        )
    }
}


@Composable
private fun TeaserCard(
    teaserViewData: TeaserViewData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's padding sits before clickable in the chain, so the 12.dp side gaps lie outside
    // the card's click area.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .o(96.dp)
            .d()
    ) {
        // Stacking order: image above the content label, headline lowest
        TeaserImageContainer(teaserViewData.richMedia, false, Modifier.zIndex(2f)) {
            val image = teaserViewData.images.primaryImage
            // With no primary image the uri is null and still reaches TeaserImage; a null altText
            // skips the prefixed string, so the description is null too.
            val uri = image?.uri
            val altText = teaserViewData.images.altText
            TeaserImage(
                uri,
                altText?.let { stringResource(R.string.a11y_image_prefix, it) }
            )
        }
        teaserViewData
            .teaserContent(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).zIndex(1f))
        // The headline's semantics take their content description from mediaLabel, not from the
        // headline text shown on screen.
        val headlineContentDescription = teaserViewData.mediaLabel()
        Headline(
            headline = teaserViewData.headline,
            modifier = Modifier
                .zIndex(0f)
                .semantics {
                    t()
                    contentDescription = headlineContentDescription
                }
        )
    }
}

@Composable
private fun Headline(
    headline: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = headline,
        modifier = modifier.padding(top = 12.dp),
        style = MaterialTheme.typography
            .g
            .copy(
                fontSize = 14.sp
            )
    )
}
