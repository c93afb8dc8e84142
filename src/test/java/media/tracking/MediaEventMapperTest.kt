/*
 * Sends a Play, a ping, a Complete and a second ping through MediaEventMapper, recording each
 * mapped event with its GTM args. While the last Play's content is held, a ping becomes a
 * percentage event with its duration and title. After Complete the same ping becomes a plain
 * progress event with no duration.
 */
package media.tracking

import analytics.events.MediaEvent
import analytics2.Content
import analytics2.ContentProvider
import analytics2.ContentType
import analytics2.MediaType
import analytics2.StreamType
import app.analytics.gtm.MediaGtmArgs
import app.analytics3.AnalyticsEvent
import app.tracking3.EventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pings take their duration and metadata from the last Play; Complete forgets it. */
@RunWith(RobolectricTestRunner::class)
class MediaEventMapperTest {
    private val sent = mutableListOf<Pair<AnalyticsEvent, MediaGtmArgs?>>()
    private val mapper = MediaEventMapper(object : EventListener {
        override fun send(event: AnalyticsEvent, gtmArgs: MediaGtmArgs?) {
            sent += event to gtmArgs
        }
    })

    /**
     * Every event uses content id "a1" and audio on-demand values; only seconds varies between
     * calls.
     */
    private fun arg(seconds: Double?) = MediaEvent.MediaCommonArg(
        "a1", ContentProvider.values().first(), ContentType.AUDIO, MediaType.AUDIO, StreamType.ONDEMAND, seconds,
    )

    @Test
    fun onDemandPingsReportPercentOfThePlayedContentUntilComplete() {
        mapper.onMediaEvent(
            MediaEvent.Play(Content(title = "Episode", contentId = "a1", duration = 200f), arg(0.0), null, gtmCallback = null),
        )
        mapper.onMediaEvent(MediaEvent.AudioPing("a1", arg(50.0), ContentType.AUDIO))
        mapper.onMediaEvent(MediaEvent.Complete(arg(200.0)))
        mapper.onMediaEvent(MediaEvent.AudioPing("a1", arg(60.0), ContentType.AUDIO))

        assertEquals(
            listOf(AnalyticsEvent.PLAY, AnalyticsEvent.PROGRESS_PERCENTAGE, AnalyticsEvent.COMPLETE, AnalyticsEvent.PROGRESS),
            sent.map { it.first },
        )
        val ping = sent[1].second!!
        // 50 of 200 seconds gives 25 percent; list equality compares boxed values, so duration and
        // percentage must come back as Int 200 and 25.
        assertEquals(listOf(200, 25, "Episode"), listOf(ping.mediaDuration, ping.elapsedPercentage, ping.title))
        assertEquals(0, sent[3].second!!.mediaDuration)
    }
}
