/*
 * Exercises the onboarding location step against stub servers. The first test builds the view
 * models straight from the Hilt view-model map. It checks a search's suggestions, and that a
 * postcode lookup saved as the location fills both stored locations. The second drives the real
 * activity: it opens the page's change sheet, recreates the activity, then searches and picks a
 * suburb in the recreated sheet.
 */
package app.onboarding.location

import android.AbcApplication.R
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import app.resources.ViewIds
import app.settings.awaitMain
import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The location step: suburbs predicted from a search or from the profile's postcode, through the locator. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLocationTest {
    private val servers = StubServers.start()
    private val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
    /**
     * Map values are providers; each get() below builds a view model with this SavedStateHandle
     * and retained lifecycle.
     */
    private val viewModels = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap

    @After
    fun stop() = servers.stop()

    @Test
    fun aSearchSuggestsSuburbsAndAPostcodePicksItsSuburbForEveryFeed() {
        val predict = viewModels.getValue(PredictLocationViewModel::class.java).get() as PredictLocationViewModel
        predict.onSearchQuerySubmitted("Melb")
        // Polls for up to five seconds, idling the main looper every 10 ms so posted results reach
        // suggestions; a list still empty at the deadline fails on the assertion below.
        val deadline = System.currentTimeMillis() + 5_000
        while (predict.suggestions.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Melbourne"), predict.suggestions.map { it.name })

        val location = viewModels.getValue(LocationViewModel::class.java).get() as LocationViewModel
        location.searchSuburbPredictions("2150", null)
        location.saveUserLocation()
        assertEquals("Parramatta", component.savedLocationStore.editLocalNews.name)
        assertEquals("Parramatta", component.savedLocationStore.breakingNewsLocation.name)
    }

    @Test
    fun aSuburbPickedInTheSheetAfterTheScreenIsRecreatedBecomesTheLocation() {
        val controller = Robolectric.buildActivity(OnBoarding2Activity::class.java).setup()
        // Looks in the top-level fragments and in their child fragments, so the location page is
        // found whether or not a host fragment holds it; single() fails unless exactly one exists.
        fun page() = controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<OnboardingLocationFragment>().single()
        controller.get().findViewById<ViewPager2>(ViewIds.pager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        page().requireView().findViewById<android.view.View>(R.id.onboarding_location_change).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation replaces the fragments, so page() is looked up again afterwards rather than
        // kept.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The opened sheet must be the page's only child fragment after recreation.
        val sheet = (page().childFragmentManager.fragments.single() as JsBridge).requireView()
        sheet.findViewById<EditText>(R.id.locationSearchEditText).apply { setText("Melb") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = sheet.findViewById<RecyclerView>(R.id.location_list)
        awaitMain { list.childCount > 0 }
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Melbourne", page().locationViewModel.userLocation?.name)
    }
}
