/*
 * Resolves two sources through StreamFetcher, backed by a Terminus client that points at the stub
 * server: a live station by code under PAPI, and an audio item by id under CORE_MEDIA. Each
 * result's title, stream URL, square thumbnail URL and live flag are checked against the stub's
 * data, along with the audio item's duration. Any other source type throws
 * UnhandledSourceException.
 */
package app.media

import app.config.AppConfig
import app.source.ContentSource
import au.net.rentatia.apollo.media.UnhandledSourceException
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/**
 * The audio service's streams: a live station (PapiServicePlaybackQuery) and an audio item
 * (GetAudioDataByIdQuery) from the content API's GraphQL endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class StreamFetcherTest {
    private val servers = StubServers.start(0)
    /**
     * The client takes the stub server's URL as its base, so every returned URL starts with it.
     */
    private val fetcher = StreamFetcher(TerminusClient(AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO))

    @After
    fun stop() = servers.stop()

    @Test
    fun liveStationAndAudioItemResolveToTheirStreams() {
        val station = runBlocking { fetcher.fetchStreamFromSource("NEWS", ContentSource.PAPI) }
        val audio = runBlocking { fetcher.fetchStreamFromSource("301", ContentSource.CORE_MEDIA) }

        assertEquals(listOf("News Radio", "${servers.url}/streams/news-radio.aac", "${servers.url}/images/img-1-1x1.png", "true"),
            listOf(station.title, station.streamUrl, station.thumbnailUrl, station.isLive.toString()))
        assertEquals(listOf("Listen: the week in politics", "${servers.url}/streams/301.mp3", "${servers.url}/images/img-2-1x1.png", "false"),
            listOf(audio.title, audio.streamUrl, audio.thumbnailUrl, audio.isLive.toString()))
        // Only the audio item's duration is checked. The live station's duration is not compared.
        assertEquals(1260, audio.duration)
    }

    @Test
    fun otherSourcesAreNotHandled() {
        // runBlocking sits inside the lambda so that the exception from the suspend call reaches
        // assertThrows.
        assertThrows(UnhandledSourceException::class.java) { runBlocking { fetcher.fetchStreamFromSource("1", ContentSource.IVIEW) } }
    }
}
