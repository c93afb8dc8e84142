/*
 * RecommendationsSectionFetcher is run over a real TerminusRepository, RecommendationsClient and
 * TerminusClient, all pointed at the local StubServers, once with GraphQL on and once with it off.
 * Both passes must meet the same assertions. The After method stops the servers after each test.
 */
package topstories

import android.net.Uri
import app.config.AppConfig
import app.recommendations.RecommendationsClient
import app.recommendations.RecommendationsConfig
import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner
import au.net.rentatia.apollo.homescreen.topstories.model.TopStoriesEditions
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import ic.Authentication
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** The Top Stories recommendations section: the recommended ids, loaded as content items over GraphQL or REST. */
@RunWith(RobolectricTestRunner::class)
class RecommendationsSectionFetcherTest {
    /**
     * Every URL below is built from servers.url, so nothing depends on which port start(0) gives.
     */
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    @Test
    fun aRecommendationsSectionHoldsTheRecommendedStories() {
        // Both URLs of the data source point at the same servers.
        val dataSource = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(RuntimeEnvironment.getApplication(), dataSource), dataSource)
        // The proxy answers as a signed-out user with session "session-1"; every other
        // Authentication method returns null.
        val authentication = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Authentication::class.java)) { _, method, _ ->
            when (method.name) { "isLoggedIn" -> false; "getSessionId" -> "session-1"; else -> null }
        } as Authentication
        val terminus = TerminusClient(AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO)
        val source = object : CardListSectionSource {
            override val id = "recommended"
            override val sourceType = CardListSectionSource.SourceType.Recommendations(
                Uri.parse("${servers.url}/recommendation/top-stories"), CardListSectionSource.RecommendationsParameters(itemCount = 3))
        }

        // The whole fetcher setup is rebuilt for isGraphQlEnabled true, then false, so the GraphQL
        // and REST paths must each yield a section that passes the checks below.
        for (graphQl in listOf(true, false)) {
            val config = TopStoriesConfig(isGraphQlEnabled = graphQl, alwaysOnBanner = AlwaysOnBanner(),
                topStoriesEditions = TopStoriesEditions(sections = emptyList()))
            val fetcher = RecommendationsSectionFetcher(authentication, repository,
                RecommendationsClient(RecommendationsConfig("${servers.url}/", "key")), terminus, Dispatchers.IO, config)

            // fold rethrows a Left's error, so a failed fetch fails the test with its own cause
            // rather than at an assertion.
            val section = runBlocking { fetcher.getSection(source, "For you") }.fold({ throw it }, { it })

            // Matches the last path segment of the source's recommendations URI.
            assertEquals("top-stories", section.moduleId)
            // itemCount = 3 asked for three items; any count from one to three passes, and an
            // empty section fails.
            assertTrue(section.inputItems.size in 1..3)
            assertTrue(section.inputItems.all { it.newsItem.id.isNotEmpty() })
        }
    }
}
