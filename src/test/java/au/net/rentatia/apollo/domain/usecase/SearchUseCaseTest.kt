/*
 * Checks SearchUseCase end to end: a real AlgoliaSearchAPI, built from the application and the
 * analytics tracker of its generated component, is wrapped by the use case, and a single execute
 * call returns the query, its hits and a query id. StubServers is started before each test and
 * stopped after it, so each test gets its own server.
 */
package au.net.rentatia.apollo.domain.usecase

import app.base.ApolloComponent
import app.teaser.toTeaserViewData
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import params.SearchParam
import search2.AlgoliaSearchAPI
import stubserver.StubServers

/** The search: the Algolia client reaches the search host setting (the stand-in server) and its one matching story comes back, dated by its last update. */
@RunWith(RobolectricTestRunner::class)
class SearchUseCaseTest {
    private lateinit var servers: StubServers

    @Before
    fun startServers() {
        servers = StubServers.start()
    }

    @After
    fun stopServers() = servers.stop()

    @Test
    fun searchesTheArticlesOfTheSearchHost(): Unit = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        // The tracker is taken from the application's generated component, not created here.
        val tracker = (app.generatedComponent() as ApolloComponent).analyticsTracker
        val api = AlgoliaSearchAPI(app, "key", "APPID", "ABC_production_newsapp", "user", tracker)

        // runBlocking lets the suspending execute run to completion on the test thread.
        val result = SearchUseCase(api).execute(SearchParam("storms coast"))

        assertEquals("storms coast", result.queryString)
        assertEquals(1, result.items.size)
        assertEquals(true, result.queryID.isNotEmpty())
        // The timestamp is compared as an Instant, so the check does not depend on the machine's
        // time zone.
        assertEquals(Instant.parse("2026-12-16T04:30:00Z"), result.items[0].toTeaserViewData().timestamp)
    }
}
