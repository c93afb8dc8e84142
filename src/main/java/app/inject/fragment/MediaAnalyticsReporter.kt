/*
 * Turns playback moments of a MediaContent item into MediaEvent objects and sends them through
 * Analytics.eventTracker. It also logs a text message when the audio foreground notification
 * fails. Every report method asks the one EventFactory in the companion object for a common
 * argument block, and usually a content block too, then wraps them in a MediaEvent subtype. The
 * user and the media's mutable progress fields are read at the moment of each report, so callers
 * should update those fields before reporting.
 */
package app.inject.fragment

import analytics.events.GfkArgs
import analytics.events.MediaEvent
import analytics2.CastDevice
import analytics2.Content
import analytics2.ContentType
import analytics2.MediaContextData
import analytics2.MediaType
import analytics2.RenderContextData
import analytics2.StreamMode
import analytics2.StreamType
import analytics2.UserData
import app.analytics.AnalyticsTracker
import app.tracking2.Analytics
import android.support.v4.media.session.MediaControllerCompat
import ic.Authentication
import tracking.ArticleTrackingInfo
import tracking.ArticleTrackingMapper
import tracking.ContentSource

/**
 * analyticsController is used only for the notification error message; media events go to
 * Analytics.eventTracker instead.
 */
class MediaAnalyticsReporter(
    private val analyticsController: AnalyticsTracker,
    private val authentication: Authentication,
) {

    /**
     * Recomputed on every read, so each report reflects the current sign-in; when getUser returns
     * null, the events carry no user context.
     */
    private val currentUserContext: UserData?
        get() = authentication.getUser()?.let {
            UserData(it.UID)
        }

    /**
     * Sends only the common block, with value left at the factory default of null.
     */
    fun reportStart(media: MediaContent, articleInfo: ArticleTrackingInfo?) {
        Analytics.eventTracker.trackMedia(
            mediaArgs = MediaEvent.Complete(
                commonArg = eventFactory.createPlaybackEvent(media, articleInfo, currentUserContext),
                stopMediaAgent = false,
            ),
        )
    }

    /**
     * Passes the full duration as the value, so a 120-second item gives 120.0, together with the
     * current elapsed fields in the content block.
     */
    fun reportProgress(media: MediaContent, articleInfo: ArticleTrackingInfo?) {
        Analytics.eventTracker.trackMedia(
            mediaArgs = MediaEvent.End(
                commonArg = eventFactory.createPlaybackEvent(
                    media,
                    articleInfo,
                    currentUserContext,
                    media.duration.toDouble(),
                ),
                content = eventFactory.createMediaInfo(media),
            ),
        )
    }

    /**
     * Same payload shape as reportProgress; only the MediaEvent subtype differs.
     */
    fun reportComplete(media: MediaContent, articleInfo: ArticleTrackingInfo?) {
        Analytics.eventTracker.trackMedia(
            mediaArgs = MediaEvent.Pause(
                commonArg = eventFactory.createPlaybackEvent(
                    media,
                    articleInfo,
                    currentUserContext,
                    media.duration.toDouble(),
                ),
                content = eventFactory.createMediaInfo(media),
            ),
        )
    }

    /**
     * Value 0.0 and stream offset 0 mark the very start; autoplay is off and there are no
     * callbacks.
     */
    fun reportLoad(media: MediaContent, articleInfo: ArticleTrackingInfo?) {
        Analytics.eventTracker.trackMedia(
            mediaArgs = MediaEvent.Play(
                content = eventFactory.createMediaInfo(media),
                commonArg = eventFactory.createPlaybackEvent(media, articleInfo, currentUserContext, 0.0),
                callback = null,
                autoPlay = false,
                gfkArgs = GfkArgs(streamOffset = 0),
                gtmCallback = null,
            ),
        )
    }

    /**
     * Produces exactly the same event as reportLoad.
     */
    fun reportOpen(media: MediaContent, articleInfo: ArticleTrackingInfo?) = reportLoad(media, articleInfo)

    fun logNotificationError(mediaController: MediaControllerCompat, updating: Boolean) {
        // Metadata is checked before its description, so the description is never read from null
        // metadata.
        val description = if (mediaController.metadata == null) {
            "null metadata"
        } else if (mediaController.metadata.description == null) {
            "null description"
        } else {
            "wtf"
        }

        val playbackState = if (mediaController.playbackState == null) {
            "null playbackState"
        } else {
            // The playback state constant, written as its number.
            mediaController.playbackState.state.toString()
        }

        analyticsController.logMessage("Audio Foreground Notification Error. Cause: $description. State: $playbackState. Updating: $updating")
    }

    /**
     * Holds no state, so all reporters can share the single instance.
     */
    internal class EventFactory {
        /**
         * linkReferrer is null when there is no article info.
         */
        fun createPlaybackEvent(
            media: MediaContent,
            articleInfo: ArticleTrackingInfo?,
            userContext: UserData?,
            value: Double? = null,
        ) = MediaEvent.MediaCommonArg(
            contentId = media.id,
            contentSource = ContentSource.fromValue(media.source).analyticsSource,
            contentType = toMediaType(media),
            mediaType = media.mediaType,
            streamType = toLiveType(media),
            value = value,
            linkReferrer = articleInfo?.let { ArticleTrackingMapper.toLinkReferrer(it) },
            mediaContext = createStreamInfo(media),
            renderContext = createSourceInfo(media),
            userContext = userContext,
        )

        /**
         * Elapsed percentage and seconds are sent as decimal strings, so 42 becomes "42". Duration
         * becomes a Float, and thumbnail, date, tags and authors are always null.
         */
        fun createMediaInfo(media: MediaContent) =
            Content(
                title = media.title,
                contentId = media.id,
                url = media.href,
                duration = media.duration.toFloat(),
                thumbnailUrl = null,
                publishedDate = null,
                tags = null,
                authors = null,
                isLive = media.isLiveStream,
                elapsedPercentage = media.elapsedPercentage.toString(),
                elapsedSeconds = media.elapsedSeconds.toString(),
                contentSource = ContentSource.fromValue(media.source).analyticsSource,
                contentType = toMediaType(media),
            )

        /**
         * An exhaustive when with no else, so adding a MediaType value breaks compilation until
         * it is mapped here.
         */
        private fun toMediaType(media: MediaContent) = when (media.mediaType) {
            MediaType.VIDEO -> ContentType.VIDEO
            MediaType.AUDIO -> ContentType.AUDIO
        }

        /**
         * playType and streamType both follow isLiveStream. Captions, casting, buffering and the
         * offline and metered flags are fixed values, not measured ones.
         */
        private fun createStreamInfo(media: MediaContent) = MediaContextData(
            mediaType = media.mediaType,
            playType = if (media.isLiveStream) StreamMode.LIVE else StreamMode.ON_DEMAND,
            channel = null,
            isOffline = false,
            isMetered = false,
            isCaptionsOn = false,
            isAudiodescOn = false,
            castType = CastDevice.NONE,
            streamType = toLiveType(media).toString(),
            qualityProfile = null,
            timeSpentBufferingInitial = 0,
            percentTimeSpentBuffering = 0,
        )

        /**
         * Unlike the other blocks, contentSource here is the raw media.source string, not its
         * ContentSource mapping.
         */
        private fun createSourceInfo(media: MediaContent) = RenderContextData(
            contentId = media.id,
            contentSource = media.source,
            contentType = media.mediaType.value,
            generator = "news-app-android",
        )

        private fun toLiveType(media: MediaContent) = if (media.isLiveStream) StreamType.LIVE else StreamType.ONDEMAND
    }

    companion object {
        private val eventFactory = EventFactory()
    }
}
