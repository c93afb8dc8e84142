/*
 * Builds TopicsViewModel over a repository on the stub servers and over app preferences, then
 * polls its topics state until the load and then a follow appear. The loader works on
 * Dispatchers.IO, and awaitMain idles the Robolectric main looper between polls so work posted
 * there can run. A follow is checked both in the view-model's list and in the stored preferences.
 */
package app.feature

import android.os.Looper
import app.location.search.SavedLocationStore
import app.preferences.AppPreferences
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import content.ContentStreamLoader
import content.TopicSelectionStore
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Browse's topics tab: the topics come from the content API, and a tap follows or unfollows one. */
@RunWith(RobolectricTestRunner::class)
class TopicsViewModelTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    /**
     * Polls up to 200 times, 20 ms apart (about four seconds); if done never holds, the last read
     * is returned and the assertions that follow fail.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun topicsLoadFromTheContentApiAndATapFollowsTheTopic() {
        val app = RuntimeEnvironment.getApplication()
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(app, config), config)
        // The same preferences back both the loader and the selection store, so a follow shows up
        // in preferences.selectedTopics.
        val preferences = AppPreferences.create(app)
        val viewModel = TopicsViewModel(ContentStreamLoader(preferences) { repository }, TopicSelectionStore(preferences),
            SavedLocationStore(app.getSharedPreferences("locations", 0)), Dispatchers.IO)

        val topics = awaitMain({ viewModel.topics.value }) { it.isNotEmpty() }
        // Nothing is followed before the tap.
        assertTrue(topics.isNotEmpty() && topics.none { it.isSubscribed })

        // Follows the first topic by its id.
        viewModel.onSubscriptionClick(topics.first().id)
        val followed = awaitMain({ viewModel.topics.value }) { list -> list.any { it.isSubscribed } }

        // Exactly one topic is followed: the one tapped.
        assertEquals(listOf(topics.first().id), followed.filter { it.isSubscribed }.map { it.id })
        // The follow is written to preferences, which hold only that id.
        assertEquals(listOf(topics.first().id), preferences.selectedTopics.toList())
    }
}
