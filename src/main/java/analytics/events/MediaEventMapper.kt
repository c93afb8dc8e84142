/*
 * Converts media events into MediaGtmArgs through one shared builder, toEventData, which prefers
 * fields of a passed Content and otherwise falls back to the MediaCommonArg and its mediaContext.
 * Play then adds elapsed time and percent via copy.
 */
package analytics.events

import analytics2.CastDevice
import analytics2.Content
import analytics2.ContentType
import analytics2.PlaybackSource
import analytics2.fromMediaType
import app.analytics.gtm.MediaGtmArgs
import kotlin.math.roundToInt

fun MediaEvent.MediaCommonArg.toEventData(
    content: Content? = null,
): MediaGtmArgs {
    // The content id wins when content is given; episodeId below stays null without content.
    val contentId = content?.contentId ?: contentId
    // mediaDuration rounds, so 179.6 becomes 180, and is 0 without content; title and serviceName
    // take the content title, else the channel.
    return MediaGtmArgs(
        id = contentId,
        contentType = mediaContext?.mediaType.fromMediaType() ?: ContentType.AUDIO,
        uri = content?.url,
        title = content?.title ?: mediaContext?.channel,
        seriesTitle = content?.seriesTitle,
        episodeName = content?.episodeName,
        episodeId = content?.contentId,
        mediaDuration = content?.duration?.roundToInt() ?: 0,
        streamType = streamType,
        source = PlaybackSource.DIRECT,
        serviceName = content?.title ?: mediaContext?.channel,
        canonicalUrl = null,
        videoType = null,
        castType = mediaContext?.castType ?: CastDevice.NONE,
    )
}

/**
 * The defaults truncate value, so 42.9 gives 42 seconds, and a null value gives 0.
 */
fun MediaEvent.Play.toPlayProgressData(
    elapsedSeconds: Int = commonArg.value?.toInt() ?: 0,
    elapsedPercentage: Int = calculatePlayedPercent(),
): MediaGtmArgs = commonArg.toEventData(content).copy(
    elapsedSeconds = elapsedSeconds,
    elapsedPercentage = elapsedPercentage,
)

fun MediaEvent.Play.calculatePlayedPercent(): Int {
    val duration = commonArg.value?.toInt() ?: 0
    val fullDuration = content.duration ?: 0f
    return calculatePercent(duration, fullDuration)
}

/**
 * Truncates toward zero, so 45 of 180.0 gives 25. It returns 0 if either input is not positive,
 * and the result is not capped at 100.
 */
fun calculatePercent(playedSecond: Int, durationFloat: Float): Int {
    return when {
        playedSecond <= 0 -> 0
        durationFloat <= 0 -> 0
        else -> {
            ((playedSecond / durationFloat) * 100f).toInt()
        }
    }
}

fun MediaEvent.End.toEndData(): MediaGtmArgs {
    return commonArg.toEventData(content)
}

fun MediaEvent.Pause.toPauseData(): MediaGtmArgs {
    return commonArg.toEventData(content)
}

/**
 * Without content, the title comes only from mediaContext and the duration is 0.
 */
fun MediaEvent.Progress.toProgressData(): MediaGtmArgs {
    return commonArg.toEventData()
}
