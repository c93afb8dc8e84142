/*
 * Implements most of the tracker contract by turning each call into an event object and sending it
 * through the shared Analytics.tracker, leaving trackPageView to subclasses. Media calls pair a
 * common descriptor from buildMediaInfo, which is always on-demand video from the core media
 * source, with a progress record from buildProgress that carries elapsed seconds.
 */
package app.core

import analytics.events.ContentActionEvent
import analytics.events.GfkArgs
import analytics.events.MediaEvent
import analytics2.Content
import analytics2.ContentType
import analytics2.MediaType
import analytics2.ModuleType
import analytics2.StreamType
import analytics2.UserAction
import app.analytics3.EventParam
import app.tracking2.Analytics
import analytics2.ContentSource

abstract class BaseAnalyticsTracker : AnalyticsTracker {

	override fun trackAction(
		uri: String,
		action: String?,
		moduleId: String?,
		property: String?,
		target: String?
	) {
		// The action string is matched against UserAction values, so an unknown or null string
		// leaves the action null instead of failing.
		val event = ContentActionEvent(
			module = ModuleType.OTHER,
			uri = uri,
			action = action?.let { value -> UserAction.entries.find { it.value == value } },
			label = moduleId,
			property = property
		)

		// The target is added as an extra parameter only when one is given.
		if (target != null) {
			event.put(EventParam.TARGET, target)
		}

		Analytics.tracker.trackModuleEnd(event)
	}

	override fun trackVideoStart(uri: String) {
		Analytics.tracker.trackMedia(MediaEvent.Resume(buildMediaInfo(uri)))
	}

	override fun trackSecondsWatched(uri: String, elapsedSeconds: Int?) {
		val progress = buildProgress(uri, elapsedSeconds)
		val mediaInfo = buildMediaInfo(uri)

		Analytics.tracker.trackMedia(
			MediaEvent.Pause(mediaInfo, progress)
		)
	}

	override fun trackElapsedPercentage(uri: String, elapsedPercentage: Int?) {
		// The percentage replaces the descriptor's value field, so 25 becomes 25.0 and null clears
		// it.
		val progress = buildMediaInfo(uri).copy(
			value = elapsedPercentage?.toDouble()
		)

		Analytics.tracker.trackMedia(MediaEvent.ProgressPercent(progress))
	}

	override fun trackModuleView(uri: String, moduleId: String?) {
		// The URI is passed both as the uri and as the property of the module start event.
		Analytics.tracker.trackModuleStart(
			ContentActionEvent(
				module = ModuleType.OTHER,
				uri = uri,
				label = moduleId,
				property = uri
			)
		)
	}

	override fun trackTimeWatched(uri: String, elapsedSeconds: Int?) {
		val progress = buildProgress(uri, elapsedSeconds)
		val mediaInfo = buildMediaInfo(uri)

		// Play is sent with a stream offset of zero and no callbacks, with the progress record as
		// its content.
		Analytics.tracker.trackMedia(
			MediaEvent.Play(
				content = progress,
				commonArg = mediaInfo,
				callback = null,
				gfkArgs = GfkArgs(streamOffset = 0),
				gtmCallback = null
			)
		)
	}

	fun buildMediaInfo(id: String): MediaEvent.MediaCommonArg {
		return MediaEvent.MediaCommonArg(
			contentId = id,
			contentSource = ContentSource.CORE_MEDIA,
			contentType = ContentType.VIDEO,
			mediaType = MediaType.VIDEO,
			streamType = StreamType.ONDEMAND,
			value = 0.0
		)
	}

	/**
	 * Only the id and the elapsed seconds are filled in, the seconds as text (90 becomes "90"),
	 * and the other positional arguments are null or false.
	 */
	fun buildProgress(id: String, elapsedSeconds: Int?) = Content(
		null, id, null, null, null, null, null, null, false, null, elapsedSeconds?.toString(), null, null
	)
}
