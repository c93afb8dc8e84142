/*
 * Checks that SavedTeaserSink turns a list of loaded teasers into one collection-view analytics
 * event. The test installs an analytics logger whose error channel collects messages and passes
 * one teaser through the sink. It then waits for the event tracker to reach a marker queued after
 * the sink's event before it reads what was logged.
 */
package app.saved2

import analytics.events.AppArgs
import analytics.events2.ErrorLogger
import analytics.providers.LoggerConfig
import android.app.Application
import app.analytics3.Environment
import app.apollo.analytics.ModuleContextManager
import app.teaser2.emptyTeaserState
import app.tracking2.Analytics
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The saved screen reports its loaded teasers as one collection view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedTeaserSinkTest {
    @Test
    fun loadedTeasersAreReportedAsTheSavedCollection() {
        val logged = CopyOnWriteArrayList<String>()
        // Each logged message is collected into a thread-safe list, because the test only reads it
        // after the tracker's latch releases.
        val logger = object : ErrorLogger {
            override fun logError(tag: String, message: String) { logged += message }
        }
        val args = AppArgs("8.3.52", "8952", Environment.PRODUCTION, null, null, null, true, null)
        // Analytics is initialized before the sink fires, so the sink's event reaches this logger.
        Analytics.initialize(RuntimeEnvironment.getApplication(), listOf(LoggerConfig(args, listOf(logger), false, true))) {}

        SavedTeaserSink(ModuleContextManager(false, false)).accept(listOf(emptyTeaserState().copy(id = "101", contentSource = "coremedia")))
        val done = CountDownLatch(1)
        // The marker runs after the event the sink queued, so its countdown signals that the
        // collection view has been handled. The 10 s timeout fails the test instead of letting it
        // hang.
        Analytics.eventTracker.runEvent { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))

        // The sink reports the saved collection with content ID saved and source TERMINUS,
        // whatever source the teaser itself carries.
        assertEquals(listOf("COLLECTION_VIEW - ContentID: saved; content source: TERMINUS; collectionContext"), logged)
    }
}
