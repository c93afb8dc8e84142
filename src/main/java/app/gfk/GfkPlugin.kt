/*
 * Forwards live audio media events to an S2SAgent tracker. Construction checks that a Terminus
 * config exists and loads station properties in the background. Each Play event matches the
 * content title to a station, builds a MediaStream from that station's custom keys and, only for
 * live audio, starts a fresh agent and reports playback. Resume reports the current stream again,
 * while Pause, End and flagged Complete events stop the agent.
 */
package app.gfk

import android.app.Application
import android.util.Log
import analytics.events.MediaEvent
import analytics.events2.MediaTracker
import app.analytics2.BaseTracker
import app.papi.PapiServiceProperty
import app.papi.TerminusPapiService
import au.net.rentatia.analytics.abcanalyticslibrary.terminus.TerminusClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.gfk.s2s.s2sagent.S2SAgent

class GfkPlugin(
    config: GfkConfig,
    application: Application,
    coroutineScope: CoroutineScope
) : BaseTracker(config, application), MediaTracker {
    private var tracker: S2SAgent? = null
    private var currentMedia: MediaStream? = null

    private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()
    private val filterEnabled = config.useFilter
    private var stationProperties: List<PapiServiceProperty> = emptyList()
    /**
     * With debug logging on, the preproduction config endpoint is used; any other setting uses
     * production.
     */
    private val endpointUrl: String =
        when (config.isLogLevelDebug) {
            true -> "https://au-config-preproduction.sensic.net/s2s-android.json"
            else -> "https://au-config.sensic.net/s2s-android.json"
        }

    /**
     * The check runs before the launch so the non-null assertion inside the coroutine holds; a
     * failed load is only logged, and the station list stays empty.
     */
    init {
        checkTerminusConfigured()
        coroutineScope.launch(exceptionHandler) {
            val terminusClient = TerminusClient(config.commonArgs.terminusConfig!!)
            val papiService = TerminusPapiService(terminusClient)
            stationProperties = papiService.getStationProperties()
        }
    }

    override fun getLogTag(): String = TAG

    private fun checkTerminusConfigured() {
        if (config.commonArgs.terminusConfig == null) {
            throw Exception("App needs to provide Terminus GraphQL to use Gfk tracking!")
        }
    }

    private fun reportStreamEvent(mediaStream: MediaStream) {
        // Volume is always reported as 0 and the stream type as live; the stream field carries the
        // content URL.
        val playerVolume = mapOf("volume" to "0")
        val additionalMetaData = hashMapOf("streamtype" to "live")

        tracker?.playStreamLive(
            mediaStream.contentId,
            mediaStream.streamStart,
            mediaStream.streamOffset,
            mediaStream.streamId,
            playerVolume,
            additionalMetaData
        )
    }

    /**
     * Clearing both fields leaves a later Resume nothing to report until the next Play.
     */
    private fun stopTracking() {
        tracker?.stop()
        tracker = null
        currentMedia = null
    }

    private fun buildMediaId(mediaId: String?) = "acme_${mediaId}_audio_android"

    /**
     * Title and station id are compared without whitespace or case, so a title of "Radio One"
     * matches the station id "radioone". With the filter on, a missing media id or content id
     * drops the stream; otherwise fallback values fill the gaps.
     */
    private fun buildMediaStream(event: MediaEvent.Play, gfkStationProperty: List<PapiServiceProperty>): MediaStream? {
        val station = gfkStationProperty.find {
            it.stationId.removeWhitespace().lowercase() == event.content.title?.removeWhitespace()?.lowercase()
        }
        val stationKeyValues = station?.customKeyValues
        val gfkMediaId = stationKeyValues?.get("gfk_mediaid")
        val gfkContentId = stationKeyValues?.get("gfk_contentid")

        if (filterEnabled == true && (gfkMediaId == null || gfkContentId == null)) {
            return null
        }

        return MediaStream(
            buildMediaId(gfkMediaId),
            gfkContentId ?: "unknown contentId",
            event.gfkArgs?.streamStart ?: "",
            event.gfkArgs?.streamOffset ?: 0,
            event.content.url ?: "",
            event.commonArg.mediaType,
            event.commonArg.streamType
        )
    }

    /**
     * Play always stops any previous agent first, so at most one agent exists at a time, and a
     * stream that is not live audio leaves tracking off. Pause stops the agent but keeps it and
     * the stream, so Resume reports again on the same agent.
     */
    override fun trackMedia(mediaArgs: MediaEvent) {
        when (mediaArgs) {
            is MediaEvent.Play -> {
                stopTracking()
                currentMedia = buildMediaStream(mediaArgs, stationProperties)
                if (!isAudioLive(currentMedia)) {
                    currentMedia = null
                    return
                }
                currentMedia?.let { stream ->
                    tracker = S2SAgent(
                        endpointUrl,
                        stream.mediaId,
                        false,
                        application
                    )
                    reportStreamEvent(stream)
                }
            }
            is MediaEvent.Resume -> {
                currentMedia?.let { reportStreamEvent(it) }
            }

            is MediaEvent.Pause -> tracker?.stop()
            is MediaEvent.End -> stopTracking()
            is MediaEvent.Complete -> if (mediaArgs.stopMediaAgent) stopTracking()
            else -> {}
        }
    }

    class ExceptionHandler() : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(TAG, "Terminus PAPI: ${exception.message}")
        }
    }

    companion object {
        private val TAG: String = GfkPlugin::class.java.simpleName
    }
}
