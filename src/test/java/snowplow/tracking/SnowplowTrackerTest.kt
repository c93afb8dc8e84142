/*
 * Initialises SnowplowTracker for the staging environment under a plain Application, tracks one
 * screen view, and inspects the event held by its underlying tracker. The checks cover the event's
 * name and type, the collector endpoint, a subject user ID equal to visitorId, and three entities
 * in order (render, product experiment, event metadata) together with their data maps. The second
 * test builds MediaContext directly and checks that the two buffering values land under their own
 * lowercase keys.
 */
package snowplow.tracking

import analytics2.CastDevice
import analytics2.MediaContextData
import analytics2.MediaType
import analytics2.RenderContextData
import analytics2.StreamMode
import android.app.Application
import app.snowplow.entities.Environment
import app.snowplow.entities.EventMetadataContext
import app.snowplow.entities.MediaContext
import app.snowplow.entities.ProductExperimentContext
import app.snowplow.entities.RenderContext
import com.snowplowanalytics.snowplow.event.ScreenView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A screen view reaches the Snowplow collector with the entities the app builds and the event metadata last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnowplowTrackerTest {

    @Test
    fun screenViewCarriesItsEntitiesAndTheMetadataContext() {
        val tracker = SnowplowTracker()
        tracker.initTracker(RuntimeEnvironment.getApplication(), Environment.STAGING, "news", "8952", false, null)

        val render = RenderContext(RenderContextData("topics", "app", "screen", "news-app-android"))
        // The "layout" to "b" entry becomes the product experiment entity, with id "layout" and
        // variant "b".
        tracker.trackScreenView("topics", "screen", mapOf("layout" to "b"), render)

        // single fails unless exactly one event was tracked.
        val view = tracker.spTracker.getEvents().single() as ScreenView
        assertEquals("topics", view.name)
        assertEquals("screen", view.type)
        assertEquals("collector-test.example", tracker.spTracker.network.endpoint)
        assertEquals(tracker.visitorId, tracker.spTracker.subject.userId)
        assertEquals(
            listOf(RenderContext.SCHEMA, ProductExperimentContext.SCHEMA, EventMetadataContext.SCHEMA),
            view.entities.map { it.schema }
        )
        assertEquals(mapOf("contentid" to "topics", "contentsource" to "app", "contenttype" to "screen", "generator" to "news-app-android"), view.entities[0].data)
        assertEquals(mapOf("id" to "layout", "variant" to "b"), view.entities[1].data)
        // The metadata entity comes last and names the event type, "screenview".
        assertEquals("screenview", (view.entities[2].data as Map<*, *>)["name"])
    }

    @Test
    fun theMediaContextCarriesTheBufferingTimeAndPercentUnderTheirOwnKeys() {
        val data = MediaContext(MediaContextData(MediaType.AUDIO, StreamMode.LIVE, null, false, false, false, false,
            CastDevice.NONE, "live", null, timeSpentBufferingInitial = 3, percentTimeSpentBuffering = 40)).data as Map<*, *>
        // Comparing the two keys as one pair checks both values in a single assertion: 3 for
        // initial buffering time, 40 for percent.
        assertEquals(3 to 40, data["timespentbufferinginitial"] to data["percenttimespentbuffering"])
    }
}
