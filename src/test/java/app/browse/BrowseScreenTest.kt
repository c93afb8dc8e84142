package app.browse

import android.content.Intent
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import app.navigation4.closeHome
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.SessionTransportControls
import app.settings.awaitMain
import app.settings.handedOverAudioService
import app.settings.screenTexts
import au.net.rentatia.apollo.media.AudioPlayerService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServers

/**
 * Browse opened on its live streams tab from the home graph lists the live radio services, and a tapped station
 * plays in the audio service; outside Australia Browse has no tabs.
 */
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
    @Config(shadows = [SessionTransportControls::class])
    fun theLiveStreamsTabListsTheLiveServicesAndATappedOnePlays() {
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://home/LIVE_STREAMS")))
        awaitMain { "Local Radio" in screenTexts(home.window.decorView) }
        val shown = screenTexts(home.window.decorView)
        // The playing station's bar pulses its live mark without end: its frames are to wait for the clock that awaitMain moves.
        ShadowChoreographer.setPaused(true)
        tap({ home.window.decorView }, "News Radio")
        val playing = handedOverAudioService!!.onBind(Intent()) as AudioPlayerService.LocalBinder
        awaitMain { runBlocking { playing.mediaTitle().first() } != null }
        val (title, live) = runBlocking { playing.mediaTitle().first() to playing.isLive().first() }
        closeHome()
        assertTrue(shown.toString(), "LIVE STREAMS" in shown && "News Radio" in shown && "Local Radio" in shown)
        assertEquals("News Radio" to true, title to live)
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
