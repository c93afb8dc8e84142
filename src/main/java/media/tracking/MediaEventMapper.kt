/*
 * Turns player media events into analytics sends on an optional EventListener: onMediaEvent picks
 * the event kind and buildEventData builds the payload. The Content from the latest Play is kept
 * in source, and audio and video pings take their duration, URL and titles from it. A ping before
 * any Play, or after Complete or End, therefore carries null content fields and a 0 percentage.
 * Events other than play, pause, completion and pings are ignored.
 */
package media.tracking

import analytics.events.MediaEvent
import analytics.events.toPlayProgressData
import analytics2.CastDevice
import analytics2.Content
import analytics2.ContentType
import analytics2.PlaybackSource
import analytics2.StreamType
import analytics2.VideoType
import analytics2.fromMediaType
import app.analytics.gtm.MediaGtmArgs
import app.analytics3.AnalyticsEvent
import app.tracking3.EventListener
import kotlin.math.roundToInt
import player.MediaEventListener

class MediaEventMapper(
    private val listener: EventListener?,
) : MediaEventListener {
    /**
     * State shared between calls: set by each Play and cleared on Complete or End, so the order of
     * events decides what later pings report.
     */
    private var source: Content? = null
    override fun onMediaEvent(mediaArgs: MediaEvent) {
        // With a null listener, the safe calls for Play and Pause skip evaluating buildEventData,
        // so source is not updated; pings still build their data.
        when (mediaArgs) {
            is MediaEvent.Play -> {
                listener?.send(
                    AnalyticsEvent.PLAY,
                    buildEventData(mediaArgs)
                )
            }
            is MediaEvent.Pause -> {
                listener?.send(
                    AnalyticsEvent.PAUSE,
                    buildEventData(mediaArgs)
                )
            }
            is MediaEvent.Complete, is MediaEvent.End -> {
                // buildEventData has no branch for Complete or End, so the COMPLETE send carries
                // null data.
                source = null
                listener?.send(
                    AnalyticsEvent.COMPLETE,
                    buildEventData(mediaArgs)
                )
            }
            is MediaEvent.AudioPing, is MediaEvent.VideoPing -> {
                val data = buildEventData(mediaArgs)
                // Percentage progress is sent only for on-demand streams past 0%. For example, 30
                // s into 120 s content gives 25 and PROGRESS_PERCENTAGE, while a live stream or an
                // unknown duration gives PROGRESS.
                val progressEvent =
                    if (data?.streamType == StreamType.ONDEMAND && data.elapsedPercentage > 0)
                        AnalyticsEvent.PROGRESS_PERCENTAGE
                    else
                        AnalyticsEvent.PROGRESS
                listener?.send(progressEvent, data)
            }
            else -> {}
        }
    }

    /**
     * Returns a payload only for Play and the two ping kinds, null otherwise. Percentage is
     * elapsed seconds over the duration rounded to whole seconds, times 100, rounded again. A zero
     * or null duration yields 0 instead of dividing by zero.
     */
    private fun buildEventData(mediaArgs: MediaEvent): MediaGtmArgs? {
        return when (mediaArgs) {
            is MediaEvent.Play -> {
                source = mediaArgs.content
                val elapsedInSeconds = mediaArgs.commonArg.value?.toInt() ?: 0
                // Play uses its own content's duration, not source; 120.4f rounds to 120, and 30
                // elapsed seconds then gives 25.
                val totalDuration = (mediaArgs.content.duration ?: 0f).roundToInt()
                val elapsedPercentage = if (totalDuration != 0) {
                    (elapsedInSeconds.toFloat() / totalDuration * 100).roundToInt()
                } else 0
                mediaArgs.toPlayProgressData(elapsedInSeconds, elapsedPercentage)
            }
            is MediaEvent.AudioPing -> {
                val elapsedInSeconds = mediaArgs.commonArg.value?.toInt() ?: 0
                val totalDuration = (source?.duration ?: 0f).roundToInt()
                val elapsedPercentage = if (totalDuration != 0) {
                    (elapsedInSeconds.toFloat() / totalDuration * 100).roundToInt()
                } else 0
                // When no content is stored, the title falls back to the context channel,
                // contentType to AUDIO and castType to NONE.
                MediaGtmArgs(
                    id = mediaArgs.contentId,
                    contentType = mediaArgs.commonArg.mediaContext?.mediaType?.fromMediaType()
                        ?: ContentType.AUDIO,
                    uri = source?.url,
                    canonicalUrl = null,
                    videoType = null,
                    title = source?.title ?: mediaArgs.commonArg.mediaContext?.channel,
                    seriesTitle = source?.seriesTitle,
                    episodeName = source?.episodeName,
                    episodeId = source?.contentId,
                    mediaDuration = totalDuration,
                    streamType = mediaArgs.commonArg.streamType,
                    elapsedSeconds = elapsedInSeconds,
                    elapsedPercentage = elapsedPercentage,
                    source = PlaybackSource.DIRECT,
                    serviceName = mediaArgs.commonArg.mediaContext?.channel,
                    castType = mediaArgs.commonArg.mediaContext?.castType ?: CastDevice.NONE
                )
            }
            is MediaEvent.VideoPing -> {
                val elapsedInSeconds = mediaArgs.commonArg.value?.toInt() ?: 0
                val totalDuration = (source?.duration ?: 0f).roundToInt()
                val elapsedPercentage = if (totalDuration != 0) {
                    (elapsedInSeconds.toFloat() / totalDuration * 100).roundToInt()
                } else 0
                // Same shape as the audio payload but defaulting to VIDEO. videoType is EPISODE
                // only when the stored content is known not to be live, so a null source reports
                // LIVESTREAM.
                MediaGtmArgs(
                    id = mediaArgs.contentId,
                    contentType = mediaArgs.commonArg.mediaContext?.mediaType?.fromMediaType()
                        ?: ContentType.VIDEO,
                    uri = source?.url,
                    canonicalUrl = null,
                    videoType = if(source?.isLive == false) VideoType.EPISODE else VideoType.LIVESTREAM,
                    title = source?.title ?: mediaArgs.commonArg.mediaContext?.channel,
                    seriesTitle = source?.seriesTitle,
                    episodeName = source?.episodeName,
                    episodeId = source?.contentId,
                    mediaDuration = totalDuration,
                    streamType = mediaArgs.commonArg.streamType,
                    elapsedSeconds = elapsedInSeconds,
                    elapsedPercentage = elapsedPercentage,
                    source = PlaybackSource.DIRECT,
                    serviceName = mediaArgs.commonArg.mediaContext?.channel,
                    castType = mediaArgs.commonArg.mediaContext?.castType ?: CastDevice.NONE
                )
            }
            else -> null
        }
    }
}
