package app.onboarding.location

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The location step: suburbs predicted from a search or from the profile's postcode, through the locator. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLocationTest {
    private val servers = StubServers.start()
    private val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
    private val viewModels = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap

    @After
    fun stop() = servers.stop()

    @Test
    fun aSearchSuggestsSuburbsAndAPostcodePicksItsSuburbForEveryFeed() {
        val predict = viewModels.getValue(PredictLocationViewModel::class.java).get() as PredictLocationViewModel
        predict.onSearchQuerySubmitted("Melb")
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
}
