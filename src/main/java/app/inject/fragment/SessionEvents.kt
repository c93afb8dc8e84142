/*
 * Picks a stream URL for a quality setting and builds the analytics payload the session reports.
 */
package app.inject.fragment

import analytics2.MediaType
import app.content2.Content.Video
import app.content2.Media
import app.preferences.VideoQuality

fun selectStreamUrl(video: Video, videoQuality: VideoQuality): String? {
    // Sorting by ascending bitrate lets each quality pick a stream by its rank in the list.
    val media = video.media.sortedBy { media -> media.bitrate }
    val item: Media? = when (videoQuality) {
        VideoQuality.QUALITY_HIGH -> media.lastOrNull()
        // Takes the middle entry. With 5 streams the index is 2; with 4 it is 2, the upper of the
        // two middle ones. An empty list gives null for every quality.
        VideoQuality.QUALITY_MEDIUM -> media.getOrNull(media.size / 2)
        VideoQuality.QUALITY_AUTO -> media.getOrNull(media.size / 2)
        VideoQuality.QUALITY_LOW -> media.firstOrNull()
    }
    return item?.url
}

/**
 * The default percentage is 0 when the duration is missing or 0.
 */
fun Video.toAnalyticsEventAt(
    elapsedSeconds: Int,
    elapsedPercentage: Int = calculatePercent(duration ?: 0, elapsedSeconds)
) = MediaContent(
    id = id,
    title = title.orEmpty(),
    href = canonicalURL.orEmpty(),
    mediaType = MediaType.VIDEO,
    duration = duration ?: 0,
    source = contentSource,
    isLiveStream = false,
    elapsedSeconds = elapsedSeconds,
    elapsedPercentage = elapsedPercentage,
    teaserTitle = teaserTitle,
    shortTeaserTitle = shortTeaserTitle.orEmpty()
)
