package justin3

import app.browse.openHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** Just In opened from its link on the home graph lists the latest stories the content API serves. */
@RunWith(RobolectricTestRunner::class)
class JustInScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun justInListsTheLatestStories() {
        val (shown) = openHome("exampleapp://home/just_in") { "Storms expected across the coast tonight" in it }
        assertTrue(shown.toString(), "Storms expected across the coast tonight" in shown && "Parliament passes the housing bill" in shown)
    }
}
