/*
 * Lays out teasers in a horizontally scrollable row and reports how far the user has scrolled.
 * HorizontalCarousel owns a remembered ScrollState that is shared by the scrolling Row and
 * trackSeenItems. On each composition, trackSeenItems reads that state and, once scrolling stops,
 * maps the offset to a percentage and an item. carouselName gives a card list section a readable
 * name from its header or its style.
 */
package app.carousel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.teaser.TeaserViewData
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import kotlin.math.roundToInt

@Composable
internal fun HorizontalCarousel(
    items: List<TeaserViewData>,
    modifier: Modifier = Modifier,
    onTrackScrolling: (Double, TeaserViewData) -> Unit = { _, _ -> },
    itemContent: @Composable (TeaserViewData) -> Unit,
) {
    val scrollState = rememberScrollState()

    // This runs during composition, so reading isScrollInProgress there recomposes this carousel
    // whenever scrolling starts or stops.
    items.trackSeenItems(scrollState, onTrackScrolling)

    Box(modifier = modifier.fillMaxWidth()) {
        // The row is centred in the full-width box when its content is narrower. IntrinsicSize.Min
        // gives the row one height that children filling max height all share.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .horizontalScroll(scrollState)
                .padding(horizontal = 8.dp)
                .height(IntrinsicSize.Min)
        ) {
            items.forEach { item -> itemContent(item) }
        }
    }
}

// Name of the carousel: its header title, or a fallback based on its style when it has none.
fun CardListSectionSource.carouselName(): String {
    val title = header?.title
    // A blank title, such as one made only of spaces, falls through to the style-based fallback.
    if (!title.isNullOrBlank()) return title
    if (displayParameters.carouselStyle == CardListSectionSource.CarouselStyle.RapidActions) {
        return "rapid actions carousel"
    }
    return "untitled carousel"
}

// Reports the scrolled percentage and the item roughly in view once scrolling has stopped.
@Composable
private fun List<TeaserViewData>.trackSeenItems(
    scrollState: ScrollState,
    onTrackScrolling: (Double, TeaserViewData) -> Unit
) {
    // The effect always calls the latest callback without restarting when the caller passes a new
    // lambda.
    val trackingCallback = rememberUpdatedState(newValue = onTrackScrolling)
    val items = this

    // While a scroll is in progress, the effect below leaves composition and is cancelled. When
    // scrolling stops, it re-enters and launches once, so one report is made per stop. An empty
    // list reports nothing.
    if (scrollState.isScrollInProgress || items.isEmpty()) return

    LaunchedEffect(Unit) {
        // A maxValue of 0 means the content fits without scrolling; returning here also avoids
        // dividing by zero.
        if (scrollState.maxValue == 0) return@LaunchedEffect
        val percentageShown = (scrollState.value.toDouble() / scrollState.maxValue) * 100
        // For example, a value of 300 with a maxValue of 600 gives 50%, and 0.5 × 5 items = 2.5
        // rounds to index 3. At 100%, the index 5 is clamped to 4, the last item.
        val currentListItemIndex = ((percentageShown / 100) * items.size).roundToInt()
            .coerceIn(minimumValue = 0, maximumValue = items.size - 1)
        val currentItem = items[currentListItemIndex]

        trackingCallback.value.invoke(percentageShown, currentItem)
    }
}
