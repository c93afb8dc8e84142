/*
 * Renders a teaser card with a video, an optional insight label, a headline and an optional
 * options button, and logs what the user does through the ContentTracker from LocalContentTracker.
 * Tapping anywhere on the card logs a full-screen click and then calls onClick. Content is capped
 * at 528dp wide, and the side padding of the text comes from the width the card is given. The
 * ContentTracker extensions at the end send fixed event names with empty parameter maps.
 */
package app.teaser

import app.analytics.ContentTracker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import feature.R
import media.InsightLabel
import app.richmedia.TeaserVideoContainer
import tracking.LocalContentTracker
import visibility.onFirstVisible

@Composable
fun TeaserCard(
    teaserViewData: TeaserViewData,
    showVideoControls: Boolean,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    showMoreButton: Boolean,
    modifier: Modifier = Modifier,
) {
    // The tracker can be null, and every logging call uses a safe call, so without one nothing is
    // logged but clicks still work.
    val tracker = LocalContentTracker.current
    val watchOnText = stringResource(R.string.feature_teaser_watch_on_click_label)

    // The event is logged before onClick runs; onClickLabel is what accessibility services
    // announce for the tap.
    val backgroundModifier = modifier
        .clickable(onClickLabel = watchOnText) {
            tracker?.logFullScreenClick()
            onClick()
        }
        .focusable()

    BoxWithConstraints(modifier = backgroundModifier, contentAlignment = Alignment.TopCenter) {
        val edgePadding = 16.dp
        val maxContentWidth = 528.dp
        // The padded width is 560dp. At a maxWidth of 540dp the padding is (560 - 540) / 2 = 10dp;
        // at 400dp it is 80dp, cut to 16dp; at 600dp it is -20dp, raised to 0dp.
        val paddedContentWidth = edgePadding * 2 + maxContentWidth
        // Side padding grows up to edgePadding as the available width drops below the padded content width
        val horizontalPadding = remember(maxWidth) {
            ((paddedContentWidth - maxWidth) / 2).coerceIn(0.dp, edgePadding)
        }

        Column(modifier = Modifier.widthIn(max = maxContentWidth).padding(bottom = 14.dp)) {
            // With no video ratio the box falls back to 16:9, about 1.78.
            val ratio = teaserViewData.videoAspectRatio() ?: (16 / 9f)
            // zIndex 1 draws the video above its sibling text column, which is at zIndex 0.
            var videoModifier = Modifier
                .heightIn(max = 448.dp)
                .aspectRatio(ratio)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .onFirstVisible { tracker?.logView() }
                .zIndex(1f)
            // Only centered videos get their corners clipped to the extraSmall shape.
            if (teaserViewData.isCenteredVideo()) {
                videoModifier = videoModifier.then(Modifier.clip(MaterialTheme.shapes.extraSmall))
            }
            val centered = teaserViewData.isCenteredVideo()
            TeaserVideoContainer(
                teaserViewData = teaserViewData,
                showVideoControls = showVideoControls,
                isCentered = centered,
                modifier = videoModifier,
                onPauseClick = { paused -> if (paused) tracker?.logPausedInFeedClick() },
                onMuteClick = { muted -> if (!muted) tracker?.logUnmuteClick() },
            )

            // Under a centered video the text is centered at its own width; otherwise it fills the
            // width and aligns to the start.
            val textModifier = if (teaserViewData.isCenteredVideo()) {
                Modifier.align(Alignment.CenterHorizontally)
            } else {
                Modifier.fillMaxWidth().align(Alignment.Start)
            }
            Column(
                modifier = textModifier
                    .padding(horizontal = horizontalPadding)
                    .padding(top = 16.dp)
                    .zIndex(0f),
            ) {
                // The label and its 8dp spacer are both skipped when there is no insight, so the
                // headline moves up.
                if (teaserViewData.insight != Insight.None) {
                    InsightLabel(teaserViewData, Modifier.zIndex(1f))
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Screen readers read this media label instead of the headline text, and heading()
                // lets them jump to the headline.
                val headlineContentDescription = teaserViewData.mediaLabel(true)
                val headline = teaserViewData.headline
                Headline(
                    headline,
                    modifier = Modifier.zIndex(0f).semantics {
                        heading()
                        contentDescription = headlineContentDescription
                    },
                )

                // The headline is also passed to the options button, which sits at the end edge
                // below the headline.
                if (showMoreButton) {
                    moreButton(
                        onOptionsClick,
                        Modifier.padding(top = 14.dp).align(Alignment.End),
                        teaserViewData.headline,
                    )
                }
            }
        }
    }
}

@Composable
private fun Headline(headline: String, modifier: Modifier = Modifier) {
    // The 24sp line height overrides the one from headlineLarge.
    Text(
        text = headline,
        modifier = modifier,
        style = MaterialTheme.typography.headlineLarge.copy(lineHeight = 24.sp),
    )
}

/**
 * Each of these logging functions sends a fixed event name with no parameters.
 */
fun ContentTracker.logFullScreenClick() {
    trackEvent("playable_video_card_click_full_screen", emptyMap())
}

fun ContentTracker.logPausedInFeedClick() {
    trackEvent("playable_video_card_paused_in_feed_click", emptyMap())
}

fun ContentTracker.logUnmuteClick() {
    trackEvent("playable_video_card_unmute_click", emptyMap())
}

fun ContentTracker.logView() {
    trackEvent("playable_video_card_view", emptyMap())
}
