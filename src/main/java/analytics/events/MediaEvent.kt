/*
 * Defines a closed set of media tracking events as data classes, so a `when` over MediaEvent can
 * be exhaustive and events compare by value. Every variant except MediaEvents carries a
 * MediaCommonArg. Play, Pause, End, Complete and AdStart also carry Content, which the mapper
 * prefers over the common fields.
 */
package analytics.events

import analytics.events2.MediaTracker
import analytics2.AdBreakType
import analytics2.Content
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.JustInViewModel
import analytics2.LinkData
import analytics2.MediaContextData
import analytics2.MediaType
import analytics2.RenderContextData
import analytics2.StreamType
import analytics2.UserData
import app.analytics.gtm.MediaGtmArgs
import app.analytics3.AnalyticsEvent

sealed class MediaEvent {
    /**
     * Wraps an event that is already built, along with its MediaGtmArgs, so it needs no
     * MediaCommonArg.
     */
    data class MediaEvents(val event: AnalyticsEvent, val gtmArgs: MediaGtmArgs) : MediaEvent()
    /**
     * The two callbacks have no default, so every caller must pass them, even as null.
     */
    data class Play(
        val content: Content,
        val commonArg: MediaCommonArg,
        val callback: MediaTracker.MediaEndEvents?,
        val autoPlay: Boolean? = false,
        val gfkArgs: GfkArgs? = null,
        val gtmCallback: MediaTracker.MediaStartEvents?,
    ) : MediaEvent()

    data class Resume(val commonArg: MediaCommonArg) : MediaEvent()
    data class Pause(val commonArg: MediaCommonArg, val content: Content?) : MediaEvent()
    data class Listen(
        val contentId: String,
        val commonArg: MediaCommonArg,
        val contentType: ContentType?,
    ) : MediaEvent()

    data class AudioPing(
        val contentId: String,
        val commonArg: MediaCommonArg,
        val contentType: ContentType?,
    ) : MediaEvent()

    data class VideoPing(
        val contentId: String,
        val commonArg: MediaCommonArg,
    ) : MediaEvent()

    data class Progress(val commonArg: MediaCommonArg) : MediaEvent()
    data class End(val commonArg: MediaCommonArg, val content: Content?) : MediaEvent()
    /**
     * stopMediaAgent is a var that defaults to true, so it can be changed on a built instance and
     * it takes part in equals.
     */
    data class Complete(
        val commonArg: MediaCommonArg,
        val content: Content? = null,
        var stopMediaAgent: Boolean = true,
    ) : MediaEvent()

    data class Preview(val commonArg: MediaCommonArg) : MediaEvent()
    data class ProgressPercent(val commonArg: MediaCommonArg) : MediaEvent()
    /**
     * Its four main fields are var, so an instance can be edited after it is built.
     */
    data class AdStart(
        var title: String,
        var type: AdBreakType,
        var commonArg: MediaCommonArg,
        var content: Content,
        val callback: MediaTracker.MediaEndEvents? = null,
        val gtmCallback: MediaTracker.MediaStartEvents? = null,
    ) : MediaEvent()

    /**
     * value is nullable and the mapper reads it as elapsed seconds for Play; the nullable context
     * fields all default to null.
     */
    data class MediaCommonArg(
        val contentId: String,
        val contentSource: ContentSource,
        val contentType: ContentType,
        val mediaType: MediaType,
        val streamType: StreamType,
        val value: Double?,
        val linkReferrer: LinkData? = null,
        val mediaContext: MediaContextData? = null,
        val mediaMetadata: JustInViewModel? = null,
        val renderContext: RenderContextData? = null,
        val userContext: UserData? = null,
    )
}
