/*
 * Runs the edit-topics screen against local stub servers, which start when each test instance is
 * created and stop after each test. The first test builds the presenter by hand from real use
 * cases over a TerminusRepository pointed at the servers, hosts the fragment in a bare
 * FragmentActivity, waits for the unselected-topic rows, taps the first non-mandatory topic, and
 * waits for preferences to record it. The second lets PridaTiaActivity build the fragment itself
 * and only waits for the unselected topics to load.
 */
package pridatia

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.params.LocationUpdateRequest
import app.location.search.SavedLocationStore
import app.preferences.AppPreferences
import app.resources.ViewIds
import app.settings.awaitMain
import au.net.rentatia.apollo.domain.usecase.ExcludingListUseCase
import au.net.rentatia.apollo.domain.usecase.FeaturedListUseCase
import au.net.rentatia.apollo.domain.usecase.ItemIdsUseCase
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** Edit topics: the other topics load from the content API, and a tap follows one and saves it. */
@RunWith(RobolectricTestRunner::class)
class PridaTiaFragmentTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theOtherTopicsLoadAndATapFollowsTheTopic() {
        val app = RuntimeEnvironment.getApplication()
        // Both URL slots point at the stub servers, and NO_CACHE means every load goes to them
        // rather than to a cache.
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(app, config), config)
        val preferences = AppPreferences.create(app)
        // The dynamic proxy answers every tracker call with null, which is enough for tracker
        // methods with no result.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val fragment = PridaTiaFragment()
        // The fragment receives its presenter directly here; the second test covers the path in
        // which the activity injects it.
        fragment.injected = true
        fragment.presenter = PridaTiaPresenterFactory.newInstance(FeaturedListUseCase(preferences, repository),
            ExcludingListUseCase(preferences, repository), ItemIdsUseCase(preferences),
            object : UseCase.LocationUseCase() {
                // Executing the location use case throws, so the test fails loudly if this flow
                // ever asks for a location.
                override fun executeSingle(params: LocationUpdateRequest) = throw UnsupportedOperationException()
            }, true, SavedLocationStore(app.getSharedPreferences("locations", 0)), tracker)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView on the next step already
        // has the layout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val others = fragment.requireView().findViewById<LinearLayout>(ViewIds.unselected_topics)
        // Rows appear only after the topics load from the servers, so the test waits for the row
        // count before asserting on it.
        awaitMain { others.childCount > 0 }
        assertTrue(others.childCount > 0)
        val first = fragment.unselectedTopics.first { !it.isMandatory }
        // The row is found by the topic's position in unselectedTopics, which relies on the rows
        // being laid out in list order.
        others.getChildAt(fragment.unselectedTopics.indexOf(first)).performClick()

        awaitMain { preferences.selectedTopics.isNotEmpty() }
        // Exactly one id is saved, the tapped topic's, and the fragment moves that topic into its
        // selected set.
        assertEquals(listOf(first.id), preferences.selectedTopics.toList())
        assertTrue(fragment.selectedTopics.contains(first))
    }

    /** From its host: the activity (its manifest entry) injects the fragment through the application's component. */
    @Test
    fun theEditTopicsActivityListsTheOtherTopics() {
        val activity = Robolectric.buildActivity(au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity::class.java).setup().get()
        // The activity places the fragment in fragment_container; the cast fails if anything else
        // sits there.
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container) as PridaTiaFragment

        awaitMain { fragment.unselectedTopics.isNotEmpty() }
        assertTrue(fragment.unselectedTopics.isNotEmpty())
    }
}
