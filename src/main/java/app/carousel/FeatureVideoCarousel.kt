/*
 * Renders a horizontally paged carousel of video teaser cards with a page indicator below it, and
 * reports analytics through the ambient ContentTracker. FeatureVideoCarousel picks a portrait or
 * landscape layout from the majority of items and gives every page the same fixed width. It passes
 * each page's video slot to TeaserVideoItem, which stacks the video above an optional insight row
 * and a Headline. A LaunchedEffect watches the pager's current page and reports scroll progress
 * only when a new furthest page is reached. Only the current page's video is asked to play, and
 * only while isLoading is true.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.analytics.ContentTracker
import app.components.PagerIndicator
import app.richmedia.TeaserInsightRow
import app.richmedia.TeaserVideoContainer
import app.teaser.Insight
import app.teaser.TeaserViewData
import app.teaser.headlineDescription
import app.teaser.isVerticalVideo
import app.tracking.LocalContentTracker
import app.ui.onFirstVisible

/**
 * A carousel of teaser cards that contain videos.
 *
 * @param items the items passed to the carousel
 * @param isLoading when true, the video on the current page plays
 * @param onItemClicked the callback function when an item is clicked
 * @param modifier pass compose modifiers through this parameter
 * @param onTrackScrolling the callback function when scrolling reaches a page beyond the furthest one seen so far
 */
@Composable
internal fun FeatureVideoCarousel(
    items: List<TeaserViewData>,
    isLoading: Boolean,
    onItemClicked: (TeaserViewData) -> Unit,
    modifier: Modifier = Modifier,
    onTrackScrolling: (Double, TeaserViewData) -> Unit,
) {
    // The tracker may be null; every logging call below goes through a safe call, so the carousel
    // still works without a provided tracker.
    val tracker: ContentTracker? = LocalContentTracker.current
    // rememberUpdatedState lets the LaunchedEffect keyed on pagerState read the latest callback
    // and list without restarting. A restart would reset lastPage and report pages again.
    val currentOnTrackScrolling by rememberUpdatedState(onTrackScrolling)
    val currentItems by rememberUpdatedState(items)

    // logCarouselView fires through onFirstVisible, the first time the carousel becomes visible.
    val carouselModifier =
        onFirstVisible(
            modifier = modifier,
            onFirstVisible = {
                tracker?.let { t ->
                    t.logCarouselView()
                }
            },
        )

    Column(
        modifier = carouselModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val itemCount = items.size
        // The page-count lambda captures itemCount from the current composition.
        val pagerState =
            rememberPagerState {
                itemCount
            }

        LaunchedEffect(pagerState) {
            // Starting at Int.MIN_VALUE makes the first emitted page, usually 0, count as new, so
            // it is reported.
            var lastPage = Int.MIN_VALUE
            snapshotFlow { pagerState.currentPage }
                .collect { current ->
                    if (current > lastPage) {
                        // Progress is the page index over the item count, as a percentage. For
                        // example, with 4 items page 0 gives 0.0 and page 3 gives 75.0, so it
                        // never reaches 100.
                        val progress = current.toDouble() / currentItems.size * 100
                        currentOnTrackScrolling(progress, currentItems[current])
                        // Because only larger pages pass the check, scrolling back and forward
                        // again reports nothing new.
                        lastPage = current
                    }
                }
        }

        // The carousel is laid out for portrait videos when they are the majority
        val verticalCount = items.count { it.isVerticalVideo() }
        // A tie, such as 2 vertical out of 4, falls to the landscape layout because the comparison
        // is strict.
        val isVerticalCarousel = verticalCount > items.size - verticalCount
        val portraitRatio = 150.dp
        val landscapeRatio = 308.dp
        // Despite its name, this value caps the page width at the next step, not a height.
        val lockedHeightDp = if (isVerticalCarousel) portraitRatio else landscapeRatio

        BoxWithConstraints {
            val defaultPadding = 16.dp
            val boxMaxWidth = maxWidth
            // Example at 360dp max width: landscape gives min(308, 360 − 32) = 308dp, and the
            // trailing padding is 360 − 16 − 308 = 36dp. Portrait gives 150dp, with a 194dp
            // trailing padding. At 300dp, landscape shrinks to 268dp and the trailing padding
            // becomes 16dp, matching the start.
            val lockedWidth = remember(boxMaxWidth) { lockedHeightDp.coerceAtMost(boxMaxWidth - (defaultPadding * 2)) }
            val trailingPadding = remember(boxMaxWidth) { (boxMaxWidth - defaultPadding) - lockedWidth }
            // A beyondBoundsPageCount of Int.MAX_VALUE asks the pager to keep every page composed,
            // even off screen.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(start = defaultPadding, end = trailingPadding),
                pageSize = PageSize.Fixed(lockedWidth),
                beyondBoundsPageCount = Int.MAX_VALUE,
                pageSpacing = 24.dp,
                verticalAlignment = Alignment.Top,
            ) { page ->
                val item = items[page]
                TeaserVideoItem(
                    teaserViewData = item,
                    onClick = {
                        onItemClicked(item)
                        tracker?.logFullScreenClick()
                    },
                    videoContent = {
                        val cardModifier: Modifier =
                            if (isVerticalCarousel) {
                                // Portrait cards are 233:150 tall, so a 150dp width gives a height
                                // of 233dp.
                                Modifier
                                    .height(lockedWidth * 233 / 150)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color.Gray)
                            } else {
                                // Landscape cards are 16:9 and fill the page width, so 308dp wide
                                // gives 173.25dp tall.
                                Modifier
                                    .height(lockedWidth * 9 / 16)
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color.Gray)
                            }
                        TeaserVideoContainer(
                            teaserViewData = item,
                            isPlaying = isLoading && page == pagerState.currentPage,
                            isVertical = isVerticalCarousel,
                            modifier = cardModifier,
                            onPauseToggle =
                                remember(tracker) {
                                    { paused: Boolean ->
                                        if (paused) tracker?.logPausedClick()
                                    }
                                },
                            onMuteToggle =
                                remember(tracker) {
                                    { muted: Boolean ->
                                        if (!muted) tracker?.logUnmuteClick()
                                    }
                                },
                        )
                    },
                )
            }
        }

        // The indicator shares pagerState, so it follows swipes made on the pager.
        PagerIndicator(pagerState, itemCount)
    }
}

/**
 * Makes the whole card clickable and draws the video slot at zIndex 1 in its own Box, above the
 * text below. The insight row and its 8dp spacer appear only when the label is not Insight.None.
 * The headline is marked as a semantic heading, and its spoken text is replaced with
 * headlineDescription.
 */
@Composable
private fun TeaserVideoItem(
    teaserViewData: TeaserViewData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    videoContent: @Composable () -> Unit,
) {
    Column(modifier = modifier.clickable(onClick = onClick)) {
        Box(modifier = Modifier.zIndex(1f)) {
            videoContent()
        }
        Column(modifier = Modifier.padding(top = 16.dp, bottom = 28.dp)) {
            if (teaserViewData.label != Insight.None) {
                TeaserInsightRow(
                    teaserViewData = teaserViewData,
                    modifier = Modifier.zIndex(1f),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            val headlineContentDescription = teaserViewData.headlineDescription()
            Headline(
                headline = teaserViewData.headline,
                modifier =
                    Modifier
                        .zIndex(0f)
                        .semantics { heading(); contentDescription = headlineContentDescription },
            )
        }
    }
}

/**
 * Uses the theme's headlineLarge style, with the size overridden to 16sp and the line height to
 * 24sp.
 */
@Composable
private fun Headline(
    headline: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = headline,
        style =
            MaterialTheme.typography.headlineLarge.copy(
                fontSize = 16.sp,
                lineHeight = 24.sp,
            ),
        modifier = modifier,
    )
}

/**
 * Each tracker helper sends a fixed event name with an empty parameter map.
 */
private fun ContentTracker.logCarouselView() = trackEvent("video_carousel_view", emptyMap())

private fun ContentTracker.logFullScreenClick() = trackEvent("video_carousel_click_full_screen", emptyMap())

private fun ContentTracker.logPausedClick() = trackEvent("video_carousel_paused_in_feed_click", emptyMap())

private fun ContentTracker.logUnmuteClick() = trackEvent("video_carousel_unmute_click", emptyMap())
