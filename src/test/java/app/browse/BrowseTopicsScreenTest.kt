package app.browse

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** Browse opened from the home graph shows its topics tab, with the topics the content API serves. */
@RunWith(RobolectricTestRunner::class)
class BrowseTopicsScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theTopicsTabListsTheTopics() {
        val (shown) = openHome("exampleapp://home/browse") { "Politics" in it }
        assertTrue(shown.toString(), "TOPICS" in shown && "Politics" in shown && "Sport" in shown)
    }
}
