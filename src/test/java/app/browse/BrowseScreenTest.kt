package app.browse

import androidx.work.impl.WorkManagerImpl
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** Job 16: Browse opened on its live streams tab from the home graph lists the live radio services; outside Australia Browse has no tabs. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreenTest {
    private var servers = StubServers.start()

    // The home screen starts WorkManager, whose instance is process-wide; the next test's application starts its own.
    @After
    fun stop() {
        servers.stop()
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun theLiveStreamsTabListsTheLiveServices() {
        val (shown) = openHome("exampleapp://home/LIVE_STREAMS") { "News Radio" in it }
        assertTrue(shown.toString(), "LIVE STREAMS" in shown && "News Radio" in shown && "Local Radio" in shown)
    }

    @Test
    fun outsideAustraliaBrowseShowsItsTopicsAlone() {
        servers.stop()
        val store = Files.createTempDirectory("store").toFile().also { File("stubs/store").copyRecursively(it) }
        File(store, "geo.json").writeText("""{"edgescape": {"country_code": "NZ"}}""")
        servers = StubServers.start(store = store)

        val (shown, viewModel) = openHome("exampleapp://home/browse") { "Browse" in it }
        assertTrue(shown.toString(), viewModel!!.isRestOfWorldRegion && "TOPICS" !in shown && "LIVE STREAMS" !in shown)
    }
}
