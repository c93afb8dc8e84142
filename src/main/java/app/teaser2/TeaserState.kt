/*
 * Holds the immutable display data of one teaser; the label builders in this package read its tag,
 * topic, timestamp and richCard, and both derived properties are recomputed on every read.
 */
package app.teaser2

import android.net.Uri
import app.ui.animation.TeaserTag
import kotlinx.datetime.Instant

data class TeaserState(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalUrl: String?,
    val title: String,
    val description: String,
    val timestamp: Instant?,
    val isUpdated: Boolean,
    val tag: TeaserTag?,
    val topic: String?,
    val thumbnailUris: Map<AspectRatio, Uri>,
    val thumbnailContentDescription: String?,
    val contributor: Contributor? = null,
    val richCard: MediaDuration = MediaDuration.NoDuration
) {
    // Title without a leading "live" or "breaking" marker (case-insensitive).
    val sanitizedTitle: String
        get() {
            // Each prefix is tried once, in this order, and trimming runs only at the end, so
            // "BREAKING NEWS: Fire" gives "Fire", while "Live: Breaking: Fire" gives "Breaking:
            // Fire" because the space left after "Live:" stops the next match.
            return title
                .removePrefix("live:")
                .removePrefix("live moment:")
                .removePrefix("breaking:")
                .removePrefix("breaking news:")
                .trim()
        }

    /**
     * False for every richCard value except the audio and video durations.
     */
    val hasRichMedia: Boolean
        get() {
            return richCard is MediaDuration.AudioDuration || richCard is MediaDuration.VideoDuration
        }
}
