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

/** A live station's playback data comes from the content API's GraphQL endpoint by its station id. */
class PapiServicePlaybackQueryTest {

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
}
