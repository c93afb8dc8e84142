/*
 * Describes one media playback for analytics and turns it into an Android Bundle of event
 * parameters. The parent NavArgs builds the base bundle from an AppConfig, and toBundle then adds
 * the media fields, writing null strings as empty ones. Elapsed time, percentage and the two track
 * flags are written last on every call, so they always carry the current values.
 */
package app.analytics.gtm

import android.os.Bundle
import analytics.events.AppConfig
import analytics.events.NavArgs
import analytics2.CastDevice
import analytics2.ContentType
import analytics2.PlaybackSource
import analytics2.SettingsState
import analytics2.StreamType
import analytics2.VideoType
import app.analytics3.ArticleKey
import app.analytics3.EventParam
import app.analytics3.LocationKey

/**
 * Only elapsedSeconds and elapsedPercentage are mutable, so one instance can follow playback as it
 * advances while every other field stays fixed.
 */
data class MediaGtmArgs(
	val id: String?,
	val contentType: ContentType,
	val uri: String?,
	val canonicalUrl: String?,
	val videoType: VideoType?,
	val title: String?,
	val seriesTitle: String?,
	val episodeName: String?,
	val episodeId: String?,
	val mediaDuration: Int,
	val streamType: StreamType,
	var elapsedSeconds: Int = 0,
	var elapsedPercentage: Int = 0,
	val source: PlaybackSource,
	val serviceName: String? = null,
	val includeScreenViewArgs: Boolean = true,
	/**
	 * Interrupt event must be ignored if true
	 */
	val ignoreInterrupt: Boolean = false,
	val castType: CastDevice = CastDevice.NONE,
	val tracksAvailable: SettingsState? = null,
	val tracksEnabled: SettingsState? = null,
) : NavArgs() {

	private var cachedBundle: Bundle? = null

	init {
		addKeys(
			EventParam.INFO_SOURCE,
			EventParam.CLASSIFICATION,
			EventParam.TITLE_TEASER,
			EventParam.TITLE_SHORT,
			EventParam.TRANSCRIPT_AVAILABLE,
			EventParam.CAPTIONS_AVAILABLE,
			EventParam.CAPTIONS_DISPLAYED,
			EventParam.PROGRAM_NAME,
			EventParam.PROGRAM_ID,
			EventParam.SERIES_NAME,
			EventParam.SERIES_ID,
			EventParam.SEGMENT_NAME,
			EventParam.SEGMENT_ID,
			EventParam.TRIGGER,
			ArticleKey.LOCATIONS,
			ArticleKey.SUBJECTS,
			ArticleKey.CONTENT_SOURCE)
	}

	override fun toBundle(commonArgs: AppConfig): Bundle {
		var bundle = cachedBundle
		// The fixed fields are written only when no cached bundle exists; a cached bundle is
		// reused without rewriting them.
		if (bundle == null) {
			bundle = super.toBundle(commonArgs)
			bundle.apply {
				putString(EventParam.ID.value, id.orEmpty())
				putString(EventParam.CONTENT_TYPE.value, contentType.value)
				putString(EventParam.URI.value, uri.orEmpty())
				putString(EventParam.CANONICAL_URL.value, canonicalUrl.orEmpty())
				// A null videoType becomes an empty string, like the other nullable strings here.
				putString(EventParam.VIDEO_TYPE.value, videoType?.value.orEmpty())
				putString(EventParam.TITLE.value, title.orEmpty())
				putString(EventParam.EPISODE_NAME.value, episodeName.orEmpty())
				putString(EventParam.EPISODE_ID.value, episodeId.orEmpty())
				putInt(EventParam.MEDIA_DURATION.value, mediaDuration)
				putString(EventParam.STREAM_TYPE.value, streamType.value)
				putString(EventParam.SOURCE.value, source.value)
				putString(EventParam.SERVICE_NAME.value, serviceName.orEmpty())
				putString(LocationKey.CAST_ENABLED.value, castType.bundleValue)
			}
		}

		bundle.apply {
			// trackingValueOf ignores its receiver and returns "true", so both track keys get
			// "true" even when the SettingsState is null.
			putTrackingParam(EventParam.TRACKS_AVAILABLE_AUDIO_MEDIA_EVENT, tracksAvailable.trackingValueOf())
			putTrackingParam(EventParam.TRACKS_ENABLED_AUDIO_MEDIA_EVENT, tracksEnabled.trackingValueOf())

			// These are outside the fixed block, so each call writes the values the mutable
			// progress fields hold at that moment.
			putInt(EventParam.ELAPSED_SECONDS.value, elapsedSeconds)
			putInt(EventParam.ELAPSED_PERCENTAGE.value, elapsedPercentage)
		}

		return bundle
	}
}
