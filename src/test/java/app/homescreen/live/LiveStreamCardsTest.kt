/*
 * Runs LiveStreamCardUseCase against a repository on the stub servers and blocks for its first
 * emission. It checks the ids and titles in order, the stream class of each item, and that every
 * stream is audio from the PAPI source.
 */
package app.homescreen.live

import app.analytics.params.EmptyRequest
import app.apollo.analytics.ContentSource
import au.net.rentatia.apollo.domain.usecase.LiveStreamCardUseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sd.NewsLiveStream
import sd.RadioLiveStream
import stubserver.StubServers

/** The Browse tab's live streams come from the content API's live topic. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamCardsTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    @Test
    fun liveTopicGivesTheLiveStreams() {
        // NO_CACHE makes each run read from the stub server.
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(RuntimeEnvironment.getApplication(), config), config)
        // blockingFirst waits for the first emitted list and throws here if the stream fails
        // instead.
        val streams = LiveStreamCardUseCase(repository).execute(EmptyRequest.INSTANCE).observe().blockingFirst()
        assertEquals(listOf("NEWS" to "News Radio", "LOCAL_SYDNEY" to "Local Radio"), streams.map { it.id to it.title })
        // The first stream is a NewsLiveStream and the second a RadioLiveStream.
        assertEquals(listOf(NewsLiveStream::class, RadioLiveStream::class), streams.map { it::class })
        // Every stream is audio and marked with the PAPI source.
        assertTrue(streams.all { it.isAudio && it.source == ContentSource.PAPI })
    }
}
