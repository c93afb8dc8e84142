package app.topics2

import app.browse.openHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** A topic's link opens its page on the home graph, with the topic's stories from the content API. */
@RunWith(RobolectricTestRunner::class)
class TopicScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aTopicsLinkOpensItsPageWithItsStories() {
        val (shown) = openHome("portalapp://home/topic/103104972") { "Parliament passes the housing bill" in it }
        assertTrue(shown.toString(), "Parliament passes the housing bill" in shown && "New rail line opens to passengers" in shown)
    }
}
