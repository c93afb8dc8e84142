/*
 * Checks that InsightsRegistry.sync takes out of the local store only the events that were sent
 * successfully. The store is seeded with two clicks, and the fake repository answers status 200
 * for "ok" and -1 for anything else. While sending "ok" it appends a "late" click, so the test
 * also shows that an event added during a sync survives it, queued after the one that failed.
 */
package registry

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.insights2.InsightsRepository
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.insights.EventName
import com.algolia.search.model.insights.InsightsEvent
import com.algolia.search.model.insights.UserToken
import insightsresponse.EventResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.LocalEventRepository

@RunWith(RobolectricTestRunner::class)
class InsightsRegistryTest {

    /**
     * Every click shares the event name, index, user token, timestamp 1 and a single object at
     * position 1; only the query id differs, and that is what the assertion compares.
     */
    private fun click(queryId: String) = InsightsEvent.Click(
        EventName("Search Result Clicked"), IndexName("news"), UserToken("user"), 1L, QueryID(queryId),
        InsightsEvent.Resources.ObjectIDs(listOf(ObjectID("a1"))), listOf(1)
    )

    @Test
    fun syncKeepsTheEventsThatFailedAndThoseClickedWhileSending() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The store keeps its events in shared preferences, so events appended during the sync
        // land in the same place sync reads from and writes back to.
        val store = LocalEventRepository(context.getSharedPreferences("insights-test", Context.MODE_PRIVATE))
        store.append(click("ok"))
        store.append(click("down"))
        val repository = object : InsightsRepository {
            override val applicationID = ApplicationID("app")
            override val apiKey = APIKey("key")
            override suspend fun send(event: InsightsEvent): EventResponse {
                // Appending inside send mimics a click arriving while the sync is still running.
                if (event.queryID == QueryID("ok")) store.append(click("late"))
                return EventResponse(event, if (event.queryID == QueryID("ok")) 200 else -1)
            }
        }

        InsightsRegistry.sync(store, repository)

        // "ok" succeeded and is gone; "down" failed and stays ahead of "late", which arrived
        // mid-sync.
        assertEquals(listOf(QueryID("down"), QueryID("late")), store.read().map { it.queryID })
    }
}
