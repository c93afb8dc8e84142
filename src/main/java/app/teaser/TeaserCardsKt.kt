/*
 * Renders news teaser cards in Compose in two forms: a plain card whose label, headline and
 * timestamp each carry their own accessibility semantics, and a card with an options button whose
 * children have their semantics cleared so one combined description is spoken for the whole card.
 * buildTeaserDescription builds that combined text from localized strings taken from the current
 * Context. It joins the label, timestamp and image alt text, and for video or audio it also adds a
 * watch or listen phrase and a duration. Timestamps are converted to ThreeTen ZonedDateTime in the
 * device's default zone before they reach the timestamp renderer.
 */
package app.teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.base.RemoteConfig
import app.resources.StringResources
import app.richmedia.showRichMedia
import app.richmedia.formatDuration
import app.richmedia.renderOptionalTimestamp
import app.richmedia.teaserContent
import app.timestamp.formatTimestamp
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@Composable
fun TeaserHeadline(headline: String, modifier: Modifier = Modifier) {
    Text(text = headline, modifier = modifier, style = MaterialTheme.typography.h6.copy(lineHeight = 24.sp))
}

/**
 * A Teaser is a section of, or modular piece of, a news article meant to either catch the reader’s attention or
 * succinctly highlight content on the content display.
 */
@Composable
fun TeaserCard(
    teaserViewData: TeaserViewData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable and focusable come before padding, so the touch and focus area includes the
    // 16/24dp padding. The text column below takes all width left over after the fixed 90dp media
    // slot.
    Row(
        modifier =
            modifier
                .clickable(
                    onClick = onClick,
                ).focusable()
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // When the label is Insight.None, both the label content and its 8dp spacer are
            // skipped, so the headline moves up to the top of the column.
            if (teaserViewData.label != Insight.None) {
                // The zIndex values 1, 0 and 2 set drawing order among the column's children
                // without changing layout: the timestamp draws over the label, and the label draws
                // over the headline.
                teaserContent(teaserViewData, modifier = Modifier.zIndex(1f))

                Spacer(modifier = Modifier.height(8.dp))
            }

            // The headline's spoken text is replaced by mediaLabel(), and heading() marks the node
            // so screen readers can jump between teaser headlines.
            val headlineContentDescription = teaserViewData.mediaLabel()
            val headline = teaserViewData.headline
            TeaserHeadline(
                headline = headline,
                modifier =
                    Modifier.zIndex(0f).semantics {
                        heading()
                        contentDescription = headlineContentDescription
                    },
            )
            renderOptionalTimestamp(
                timestamp = teaserViewData.timestamp?.toZonedDateTime(),
                modifier = Modifier.padding(top = 14.dp).zIndex(2f),
                isAccessible = teaserViewData.updated,
            )
        }

        showRichMedia(
            richMedia = teaserViewData.richMedia,
            playable = false,
            modifier = Modifier.padding(start = 16.dp).size(90.dp),
        ) {
            // Only a null alt text leaves the thumbnail without a description. An empty alt text
            // is still formatted with the image prefix here, while buildTeaserDescription filters
            // it out.
            val contentDescription =
                teaserViewData.images.altText?.let {
                    stringResource(StringResources.a11y_image_prefix, it)
                }

            renderSmallCard(teaserViewData.images.thumbnail?.uri, contentDescription)
        }
    }
}

@Composable
fun TeaserCardWithOptions(
    teaserViewData: TeaserViewData,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The description is rebuilt on every recomposition from the current Context. It is applied to
    // the whole column, and each child below uses clearAndSetSemantics {} so the card reads as a
    // single node.
    val teaserContentDescription = teaserViewData.buildTeaserDescription()
    Column(
        modifier =
            modifier
                .clickable(
                    onClick = onClick,
                ).focusable()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ).semantics { contentDescription = teaserContentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                if (teaserViewData.label != Insight.None) {
                    // The card's own content description already covers these parts.
                    teaserContent(
                        teaserViewData,
                        modifier = Modifier.clearAndSetSemantics {},
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The headline is silenced because its text already leads, or is embedded in, the
                // card description.
                TeaserHeadline(
                    headline = teaserViewData.headline,
                    modifier = Modifier.clearAndSetSemantics {},
                )
            }

            showRichMedia(
                richMedia = teaserViewData.richMedia,
                playable = false,
                modifier = Modifier.padding(start = 16.dp).size(90.dp),
            ) {
                // The thumbnail gets a null description because the image alt text is already part
                // of the card description.
                renderSmallCard(teaserViewData.images.thumbnail?.uri, null)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) lets the timestamp fill the space left of the options button. The
            // timestamp's semantics are cleared, but moreButton's are not, so only the button
            // stays separately described in this row.
            renderOptionalTimestamp(
                timestamp = teaserViewData.timestamp?.toZonedDateTime(),
                modifier =
                    Modifier
                        .padding(end = 16.dp)
                        .weight(1f)
                        .clearAndSetSemantics {},
                isAccessible = teaserViewData.updated,
            )

            moreButton(onClick = onOptionsClick, teaserName = teaserViewData.headline)
        }
    }
}

@Composable
private fun TeaserViewData.buildTeaserDescription(): String {
    val context = LocalContext.current
    val labelDescription =
        when (val label = this.label) {
            is Insight.Live -> context.getString(StringResources.status_label_live)
            is Insight.LiveMoment -> context.getString(StringResources.status_label_live_moment)
            is Insight.Opinion -> context.getString(StringResources.status_label_opinion)
            is Insight.Analysis ->
                if (RemoteConfig.isAuthorLabelEnabled) {
                    // With author labels enabled, the first contributor's fullName is used. If
                    // there are no contributors or the name is null, the text falls back to the
                    // generic analysis string.
                    label.contributors.firstOrNull()?.fullName?.let {
                        context.getString(StringResources.status_label_analysis_by, it)
                    } ?: context.getString(StringResources.status_label_analysis)
                } else {
                    context.getString(StringResources.status_label_analysis)
                }
            is Insight.None -> ""
        }
    val timestampDescription =
        this.timestamp?.let { timestamp ->
            context.formatTimestamp(timestamp, updated)
        } ?: ""
    val imageDescription =
        this.images.altText?.ifEmpty { null }?.let {
            context.getString(StringResources.a11y_image_prefix, it)
        } ?: ""
    // This stays "" whenever formatDuration returns null, which leaves an empty segment between
    // the media phrase and the label.
    var durationDescription = ""
    val teaserDescriptionText =
        when (val media = this.richMedia) {
            is MediaContent.VideoMedia -> {
                // A missing duration is passed on as 0. Whether 0 produces a duration phrase
                // depends on formatDuration returning null or not.
                val duration = media.duration ?: 0
                val formattedDuration =
                    context.formatDuration(duration = duration, isFeatureCard = false, accessibility = true)

                if (formattedDuration != null) {
                    durationDescription = context.getString(
                        StringResources.rich_media_indicator_duration,
                        formattedDuration,
                    )
                }

                // The headline is an argument of the watch string, so it is spoken inside that
                // phrase rather than on its own at the start.
                val videoDescription = context.getString(StringResources.rich_media_indicator_video_watch, headline)
                "$videoDescription. $durationDescription. $labelDescription. $timestampDescription. $imageDescription."
            }
            is MediaContent.AudioMedia -> {
                val duration = media.duration ?: 0
                val formattedDuration =
                    context.formatDuration(duration = duration, accessibility = true)

                if (formattedDuration != null) {
                    durationDescription = context.getString(
                        StringResources.rich_media_indicator_duration,
                        formattedDuration,
                    )
                }

                // This mirrors the video branch but uses the listen-to string. The result is still
                // stored in videoDescription.
                val videoDescription =
                    context.getString(StringResources.rich_media_indicator_audio_listen_to, headline)
                "$videoDescription. $durationDescription. $labelDescription. $timestampDescription. $imageDescription."
            }
            else -> "$headline. $labelDescription. $timestampDescription. $imageDescription."
        }
    return teaserDescriptionText
}

// The card models carry kotlinx-datetime instants; the timestamp text formats ThreeTen date-times.
internal fun time.Timestamp.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(toEpochMilliseconds()), ZoneId.systemDefault())
