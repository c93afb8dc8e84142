/*
 * Feeds StreamItemsUseCase a GeoSearchService whose search answers synchronously from a fixed JSON
 * body, together with a SavedLocationStore backed by real shared preferences, and collects the
 * Observable it returns with toList().blockingGet(). Because the callback fires inside search
 * itself, the whole stream completes on the test thread and no scheduler has to be advanced.
 */
package au.net.rentatia.apollo.domain.usecase

import android.content.Context
import app.analytics.params.TopicSelectionRequest
import app.location.search.SavedLocationStore
import app.location.search.UserLocation
import app.preferences.PreferencesStore
import com.google.gson.Gson
import geo.GeoCallback
import geo.GeoSearchService
import geo.model.GeoFeatureCollection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The onboarding's suburb predictions: the request's own place first, placeless features dropped, the saved place marked, each place's region kept. */
@RunWith(RobolectricTestRunner::class)
class StreamItemsUseCaseTest {
    /**
     * Feature 2 has neither point nor properties, and feature 3 has no region or state. The
     * expected ids 9, 1, 3 therefore show the feature without a point being dropped, and only
     * feature 1 supplies the region and state checked at the end.
     */
    private val answer = """{"features":[
        {"id":"1","name":"Annerley","point":{"latitude":-27.5,"longitude":153.0},"properties":{"postcode":"4103","region":"brisbane","state":"QLD"}},
        {"id":"2","name":"Nowhere"},
        {"id":"3","name":"Yeronga","point":{"latitude":-27.5,"longitude":153.0},"properties":{"postcode":"4104"}}]}"""

    private val service = object : GeoSearchService {
        override fun search(searchTerm: String, resultCount: Int, callback: GeoCallback<GeoFeatureCollection>) =
            callback.onSuccess(Gson().fromJson(answer, GeoFeatureCollection::class.java))

        // nearest ignores its callback; only search answers.
        override fun nearest(latitude: Float, longitude: Float, callback: GeoCallback<GeoFeatureCollection>) = Unit
    }

    @Test
    fun listsTheRequestsPlaceThenTheFoundPlacesWithTheSavedOneSelected() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("locations", Context.MODE_PRIVATE)
        val store = SavedLocationStore(prefs)
        // The location is saved first and then read back, so the request carries exactly what the
        // store holds and the use case can match it as the selected entry.
        store.setEditLocalNews(UserLocation(id = "9", name = "Here", lat = 1f, lon = 2f))
        val own = store.editLocalNews

        val found = StreamItemsUseCase(store, service)
            .execute(TopicSelectionRequest(own, PreferencesStore.LocationKey.CURRENT_LOCATION, "4103", 10))
            .observable.toList().blockingGet()

        // The request's own place, id 9, comes first, followed by the remaining features in their
        // JSON order.
        assertEquals(listOf("9", "1", "3"), found.map { it.id })
        assertEquals(listOf(true, false, false), found.map { it.selected })
        assertEquals(listOf("brisbane", "QLD"), found[1].let { listOf(it.region, it.state) })
    }
}
