/*
 * Builds TopicAggregationViewModel by hand and points it at a local stub server. It gets a real
 * content repository, section fetcher and preferences, a tracker that ignores every call, and
 * topic id 103104900 in the saved state. One test refreshes and waits for a state other than
 * Loading. It expects the story ids that the stub store holds for that topic, then follows the
 * topic and expects the preferences to hold only its id. The other test follows while the stories
 * still load and expects the loaded state to stay followed.
 */
package app.topics2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsTracker
import app.config.AppConfig
import app.location.search.SavedLocationStore
import app.settings.awaitMain
import app.preferences.AppPreferences
import au.net.rentatia.apollo.domain.usecase.EpisodesUseCase
import au.net.rentatia.apollo.domain.usecase.HasNewContentUseCase
import au.net.rentatia.apollo.domain.usecase.LoadContentUseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import content.ContentStreamLoader
import content.TopicSelectionStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The topic page: the route's topic loads its stories from the content API, and following it is stored. */
@RunWith(RobolectricTestRunner::class)
class TopicAggregationViewModelTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    /**
     * Polls up to 300 times, idling the main looper, reading, and sleeping 20 ms between tries.
     * When done never holds, it returns the last read, so the caller's cast or assertion reports
     * the failure.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(20)
        }
        return read()
    }

    /** The topic page's view model for topic 103104900, joined as the program joins it, against the stand-in content API. */
    private fun topicViewModel(preferences: AppPreferences): TopicAggregationViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Both URLs point at the stub server, with caching set to NO_CACHE.
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(app, config), config)
        // Mode 0 is Context.MODE_PRIVATE.
        val locations = SavedLocationStore(app.getSharedPreferences("locations", 0))
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        return TopicAggregationViewModel(ContentStreamLoader(preferences) { repository },
            EpisodesUseCase(locations, repository), HasNewContentUseCase(locations, repository), TopicSelectionStore(preferences),
            locations, TopicAggregation(tracker),
            topstories.CoreMediaSectionFetcher(LoadContentUseCase(repository), au.net.rentatia.apollo.terminus.TerminusClient(
                AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO), Dispatchers.IO,
                topstories.TopStoriesConfigFactory().createConfig()),
            SavedStateHandle(mapOf("topicId" to "103104900")))
    }

    @Test
    fun theRoutesTopicLoadsItsStoriesAndFollowingItIsStored() {
        val preferences = AppPreferences.create(RuntimeEnvironment.getApplication())
        val viewModel = topicViewModel(preferences)

        viewModel.refresh()
        // The cast throws if the first state other than Loading is not Loaded.
        val loaded = awaitMain({ viewModel.uiState.value }) { it !is TopicsState.Loading } as TopicsState.Loaded
        // The expected ids come from the stub's own document for the topic, so the test follows
        // whatever that document holds.
        val stories = servers.store.items(servers.store.document("103104900")).map { it["id"].toString() }
        assertEquals(stories, loaded.items.map { it.id })

        viewModel.onSubscribeClicked(true)
        awaitMain({ viewModel.uiState.value }) { (it as TopicsState.Loaded).isSubscribed }
        assertEquals(listOf("103104900"), preferences.selectedTopics.toList())
    }

    @Test
    fun followingTheTopicWhileItsStoriesLoadStaysShownOnceTheyLoad() {
        val viewModel = topicViewModel(AppPreferences.create(RuntimeEnvironment.getApplication()))

        viewModel.refresh()
        // The topic's name and follow button are up while its stories still load.
        awaitMain { viewModel.uiState.value.let { it !is TopicsState.Loading || it.topicId != null } }
        viewModel.onSubscribeClicked(true)
        // Calls the imported single-argument awaitMain, not the two-argument helper above.
        awaitMain { viewModel.uiState.value is TopicsState.Loaded }
        // A follow made during loading must survive the arrival of the stories.
        assertEquals(true, (viewModel.uiState.value as TopicsState.Loaded).isSubscribed)
    }
}
