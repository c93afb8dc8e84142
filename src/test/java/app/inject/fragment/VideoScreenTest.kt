/*
 * Starts the home activity against stub servers and routes its nav host to a video id. It then
 * polls the player screen's view model until the player has a media item, and checks that the
 * item's URI points at that video's stream. Before navigating, it rewrites the stored video's
 * single rendition to MP4 so the app will take it.
 */
package app.inject.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.navigateToVideo
import app.navigation4.startHome
import app.resources.ViewIds
import app.settings.awaitMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** Home's video route opens the player on the video's stream, from the content API. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    /**
     * The servers start when the test instance is built, before startHome, so the app's first
     * requests already reach them.
     */
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theVideoRoutePlaysTheVideosStream() {
        val home = startHome(null)

        val host = home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        // The app plays MP4 renditions only; the sample store gives its one video as HLS.
        @Suppress("UNCHECKED_CAST")
        (servers.store.document("201")!!["renditions"] as List<MutableMap<String, Any?>>).single()["contentType"] = "video/mp4"
        host.navController.navigateToVideo("201")
        var seen = ""
        var stream: String? = null
        awaitMain {
            val screen = host.childFragmentManager.primaryNavigationFragment
            // The as? cast yields null while another fragment is primary, and the poll just tries
            // again.
            val player = (screen as? BlackBackgroundFragment)?.let { ViewModelProvider(it)[VideoPlayerViewModel::class.java].playbackState.value }
            stream = player?.currentMediaItem?.localConfiguration?.uri?.toString()
            // Each poll records the screen, player, item count and player error, so a failed
            // assertion shows how far playback got.
            seen = "$screen, $player, ${player?.mediaItemCount}, ${player?.playerError}"
            stream != null
        }
        // Only the path of the stream is checked, since the host part comes from the stub server.
        assertTrue("$stream $seen", stream?.contains("/streams/201.m3u8") == true)
    }
}
