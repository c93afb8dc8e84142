package topstories

import app.base.ApolloComponent
import app.location.search.UserLocation
import app.preferences.hasOptedIntoFutureNews
import app.settings.awaitMain
import app.settings.viewModel
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sections.ListSection
import stubserver.StubServers

/** Each kind of section the feed builds from remote config's layout, from the started application's component
 *  against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesSectionsTest {
    private val servers = StubServers.start()
    private val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
    private lateinit var viewModel: TopStoriesViewModel

    /** What a test serves stays in the process's remote config: the application's defaults are put back for the tests after. */
    @After
    fun stop() {
        servers.stop()
        component.firebaseRemoteConfig.setDefaultsAsync(app.R.xml.remote_config_defaults).let { awaitMain(it::isComplete) }
    }

    /** The feed's sections once one of [kind] is among them, with remote config's defaults loaded and then [config] served. */
    private fun <T : ListSection> feed(kind: Class<T>, vararg config: Pair<String, String>): List<ListSection> {
        val remoteConfig = component.firebaseRemoteConfig
        // The application loads the defaults once the main thread runs (the config outlives each test's application):
        // a mark set before that is gone once they are in, and what is served then is not loaded over.
        remoteConfig.setDefaultsAsync(mapOf("mark" to "set")).let { while (!it.isComplete) Thread.sleep(10) }
        awaitMain { remoteConfig.getString("mark").isEmpty() && remoteConfig.getString("top_stories_feeds_v2").isNotEmpty() }
        if (config.isNotEmpty()) remoteConfig.setDefaultsAsync(remoteConfig.all.mapValues { it.value.asString() } + config).let { awaitMain(it::isComplete) }
        viewModel = component.viewModel(TopStoriesViewModel::class.java)
        val screen = MainScope().apply { launch { viewModel.stories.collect {} } }
        awaitMain { viewModel.stories.value.any { kind.isInstance(it) } }
        screen.cancel()
        return viewModel.stories.value
    }

    /** The feed's layout with one more section [id] (after top stories) and a feed that lists it. */
    private fun layoutWith(id: String, section: String) = "top_stories_feeds_v2" to
        """{"feeds":[{"id":"national","name":"National","sections":["top_stories","$id"]}],"sections":[
        {"id":"6640572","header":null,"footer":null,"source":"coremedia","uri":"coremedia://collection/6640572","sectionId":"top_stories"},
        $section]}"""

    @Test
    fun theSetLocationGetsItsRegionsLocalNews() {
        component.savedLocationStore.setEditLocalNews(UserLocation("SYD-2000", "Sydney", region = "sydney", regionName = "Sydney", postcode = "2000"))

        val local = feed(ListSection.Carousel::class.java).filterIsInstance<ListSection.Carousel>().single()

        assertEquals("Local news", local.moduleLabel)
        assertEquals(listOf("New rail line opens to passengers", "Heatwave warning for the weekend"), local.items.map { it.headline })
    }

    @Test
    fun withoutALocationTheLocalSectionAsksToSignIn() {
        val sections = feed(ListSection.LocalNewsPlaceholder::class.java)
        assertEquals("local_news", sections.filterIsInstance<ListSection.LocalNewsPlaceholder>().single().source.id)

        viewModel.onLocalNewsButtonClicked()

        assertEquals(Unit, runBlocking { viewModel.localNewsFlow.first() }) // what the screen opens the sign-in page on
    }

    @Test
    fun theRecommendationsSectionHoldsTheRecommendedStories() {
        val sections = feed(ListSection.Regular::class.java).filterIsInstance<ListSection.Regular>()
        awaitMain { viewModel.stories.value.any { it.source.id == "for_you" } }

        val forYou = viewModel.stories.value.filterIsInstance<ListSection.Regular>().single { it.source.id == "for_you" }
        assertEquals(sections.toString(), "top-stories", forYou.moduleId)
        assertTrue(forYou.items.isNotEmpty())
    }

    @Test
    fun theAlwaysOnBannerLeadsToFutureNews() {
        val now = System.currentTimeMillis()
        val sections = feed(ListSection.Banner::class.java, "always_on_banner" to
            """{"isEnabled":true,"startDate":${now - 60_000},"endDate":${now + 3_600_000},"title":"Try the new app","action":"exampleapp://home"}""")
        assertTrue(sections.first() is ListSection.Banner)

        viewModel.onSurveyDismissed() // what a tap on the banner does, besides opening Future News

        awaitMain { runBlocking { component.userPreferences.hasOptedIntoFutureNews.first() } }
        assertTrue(runBlocking { component.userPreferences.hasOptedIntoFutureNews.first() })
    }

    @Test
    fun aRemoteConfigSectionShowsItsCallToAction() {
        val uplift = feed(ListSection.Uplift::class.java,
            layoutWith("signup_cta", """{"id":"signup_cta","header":null,"footer":null,"source":"remote_config","uri":null,"sectionId":"signup_cta"}"""),
            "signup_cta" to """{"content":"Sign up for the newsletter","button":{"title":"Sign up","action":"exampleapp://home/settings"}}""",
        ).filterIsInstance<ListSection.Uplift>().single()

        assertEquals("Sign up for the newsletter", uplift.item.content)
    }

    @Test
    fun aWebViewSectionShowsItsPage() {
        val card = feed(ListSection.WebCard::class.java,
            layoutWith("results", """{"id":"results","header":null,"footer":null,"source":"webview","uri":"${servers.url}/web/privacy.html","sectionId":"results"}"""),
        ).filterIsInstance<ListSection.WebCard>().single()

        assertEquals("results", card.source.id)
    }
}
