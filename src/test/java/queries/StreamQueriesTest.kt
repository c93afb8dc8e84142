package queries

import app.config.AppConfig
import app.content.schema.StationId
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubserver.StubServers

/** The audio player's streams come from the content API's GraphQL endpoint: a live station by its id, an audio item by its id. */
class StreamQueriesTest {

    @Test
    fun stationIsReadWithItsStreamsAndUnknownStationIsNull() {
        val servers = StubServers.start(0)
        try {
            val client = TerminusClient(AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO)

            val service = runBlocking { client.query(PapiServicePlaybackQuery(StationId.NEWS)) }.papiService!!
            val missing = runBlocking { client.query(PapiServicePlaybackQuery(StationId.JAZZ)) }.papiService

            assertEquals("News Radio", service.title)
            assertEquals("${servers.url}/streams/news-radio.aac", service.outlets.first()!!.audioStreams.first()!!.url)
            assertEquals("1x1", service.images.first()!!.sizes.first()!!.aspectRatio)
            assertNull(missing)
        } finally {
            servers.stop()
        }
    }

    @Test
    fun audioItemIsReadWithItsRenditionThumbnailAndTitles() {
        val servers = StubServers.start(0)
        try {
            val client = TerminusClient(AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO)

            val audio = runBlocking { client.query(GetAudioDataByIdQuery("301")) }.coremediaAudio!!.audio

            assertEquals("Listen: the week in politics", audio.audioTitles.title)
            assertEquals("${servers.url}/streams/301.mp3", audio.renditions.first()!!.renditions.url)
            assertEquals("${servers.url}/images/img-2-1x1.png", audio.thumbnailLink!!.images!!.thumbnailCrop.thumb.first()!!.value.first()!!.url)
            assertEquals(1260, audio.audioContents.duration)
        } finally {
            servers.stop()
        }
    }
}
