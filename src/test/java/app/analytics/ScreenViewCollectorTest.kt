/*
 * Opens the fine print screen with the terms of use, as onboarding does, and checks the screen
 * view it produces in two places. One is the Snowplow event the default tracker records, with its
 * name, type and render context entity. The other is the Tealium hit the stub server collects.
 */
package app.analytics

import android.content.Intent
import app.snowplow.entities.RenderContext
import app.tracking2.Analytics
import au.net.rentatia.apollo.fineprintscreen.CyroDexActivity
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.ScreenView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** A running screen's view reaches the Snowplow and Tealium collectors with the screen data the app builds. */
@RunWith(RobolectricTestRunner::class)
class ScreenViewCollectorTest {
    /**
     * JUnit makes a new instance, and so a new set of stub servers, for each test; stop shuts them
     * down after it.
     */
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theTermsPageViewReachesTheCollector() {
        // as onboarding opens the terms of use
        val intent = Intent(RuntimeEnvironment.getApplication(), CyroDexActivity::class.java)
            .putExtra("fine_print_url", "file:///android_asset/www/terms.html")
            .putExtra("fine_print_title", "Terms of Use")
        Robolectric.buildActivity(CyroDexActivity::class.java, intent).setup()
        val done = CountDownLatch(1)
        // The test relies on the event tracker running queued work in order, so once this block
        // counts down, the screen view sent during setup has been handled; the wait gives up after
        // 10 seconds.
        Analytics.eventTracker.runEvent { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))

        val view = Snowplow.getDefaultTracker().events.filterIsInstance<ScreenView>().single()
        // The expected title keeps its trailing space, which is also the value the Tealium hit
        // carries.
        assertEquals("Terms of Use " to "Settings", view.name to view.type)
        assertEquals(RenderContext.SCHEMA, view.entities[0].schema)
        assertEquals(
            mapOf("contentid" to "termsAndconditions", "contentsource" to "app", "contenttype" to "screen", "generator" to "news-app-android"),
            view.entities[0].data
        )
        val end = System.currentTimeMillis() + 10_000
        // The Tealium hit reaches the stub server asynchronously, so the test polls every 20 ms
        // for up to 10 seconds before single demands exactly one such hit.
        while (servers.collected.none { it["tealium_event"] == "screenview" } && System.currentTimeMillis() < end) Thread.sleep(20)
        val collected = servers.collected.single { it["tealium_event"] == "screenview" }
        assertEquals(listOf("Terms of Use ", "app://screen/terms_of_use", "Settings"), listOf(collected["c_title"], collected["c_uri"], collected["e_screentype"]))
    }
}
