/*
 * Chooses the carousel composable for a list section from its CarouselStyle, passing items, click
 * and scroll callbacks and the modifier through unchanged. Only the FeatureVideo branch reads the
 * config.
 */
package app.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import app.teaser.TeaserViewData
import topstories.TopStoriesConfig

@Composable
internal fun CarouselSection(
    style: CardListSectionSource.CarouselStyle?,
    items: List<TeaserViewData>,
    config: TopStoriesConfig,
    onItemClicked: (TeaserViewData) -> Unit,
    onTrackScrolling: (Double, TeaserViewData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The style is nullable; the else branch makes a null style, or any style not listed, render
    // nothing.
    when (style) {
        CardListSectionSource.CarouselStyle.Audio -> ItemCarousel(
            items = items,
            onItemClicked = onItemClicked,
            modifier = modifier,
            onTrackScrolling = onTrackScrolling,
        )

        CardListSectionSource.CarouselStyle.FeatureVideo -> FeatureVideoCarousel(
            items = items,
            isVideoFeatureEnabled = config.isVideoFeatureEnabled(),
            onItemClicked = onItemClicked,
            modifier = modifier,
            onTrackScrolling = onTrackScrolling,
        )

        CardListSectionSource.CarouselStyle.Article -> TeaserCarousel(
            items = items,
            onItemClicked = onItemClicked,
            modifier = modifier,
            onTrackScrolling = onTrackScrolling,
        )

        CardListSectionSource.CarouselStyle.RapidActions -> CarouselTrack(
            items = items,
            onItemClicked = onItemClicked,
            onTrackScrolling = onTrackScrolling,
            modifier = modifier,
        )

        else -> Unit
    }
}
