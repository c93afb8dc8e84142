/*
 * Drives a location search screen. A submitted query of four or more characters fetches
 * predictions on the IO dispatcher, through either a blocking use case or a GraphQL client as a
 * remote config flag selects, then hands them to the main dispatcher to fill an observable list
 * bound to item layouts. Each item gets a listener that records the location it reports as the
 * current location and posts it as an event on a LiveData. While set, the current location is
 * listed first and uses its own layout.
 */
package app.onboarding.location

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.params.TopicSelectionRequest
import app.base.RemoteConfig
import app.location.model.LocationPageSize
import app.location.search.UserLocation
import app.location.search.userLocationsSearch
import app.renrifen.Event
import app.preferences.PreferencesStore
import app.resources.Layout
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.aurora.weather.AuroraClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PredictLocationViewModel(
    private val getSuburbPredictionsUseCase: UseCase.StreamMetadataUseCase,
    private val auroraClient: AuroraClient,
    private val analyticsController: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val tag = PredictLocationViewModel::class.toString()
    private val locationSource = PreferencesStore.LocationKey.CURRENT_LOCATION

    /**
     * Changed only by updateCurrentLocation. An empty value turns off the first-row layout, the
     * prepend in combineWithCurrentLocation and the fallback in getSuburbPredictions.
     */
    var currentLocation: UserLocation = UserLocation()

    private val _locations: MutableLiveData<Event<UserLocation>> = MutableLiveData()
    val locations: LiveData<Event<UserLocation>> get() = _locations

    /**
     * Starts true and is only ever set false, by showSuggestions when it gets a non-empty list.
     */
    val isLoading = MutableLiveData(true)
    val suggestions = ObservableArrayList<UserLocation>()

    // Obtains the current location so it can be shown as the first suggestion
    val locationListener = object : UserLocationListener {
        override fun onUserLocationChanged(userLocation: UserLocation) {
            updateCurrentLocation(userLocation)
        }
    }

    // Binding variable ids: 2 holds the item layout's view model, 1 the location listener
    val itemBinding =
        ItemBinding.of<UserLocation> { binding, position, _ ->
            binding.set(
                2, if (!currentLocation.isEmpty() && position == 0) {
                    // Row 0 uses the current-location layout only while currentLocation is
                    // non-empty, which matches combineWithCurrentLocation putting it first.
                    // Otherwise every row uses the search layout.
                    Layout.item_location_current_bindable
                } else {
                    Layout.item_location_search_bindable
                }
            )
        }.bindExtra(1, locationListener)

    /**
     * Returns true, marking the action handled, only for the search action with a non-null view.
     * Any other action returns false so default handling goes on.
     */
    val onEditorActionListener: (TextView?, Int?, KeyEvent?) -> Boolean
        get() = { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v != null) {
                onSearchQuerySubmitted(v.text.toString())
                true
            } else {
                false
            }
        }

    /**
     * Only clears the list. Typing does not start a search; searches run when the query is
     * submitted.
     */
    val onSearchTextChangedListener: (Editable?) -> Unit
        get() = { text: Editable? -> if (text.toString().isBlank()) clearSuggestions() }

    private fun updateCurrentLocation(userLocation: UserLocation?) {
        // A null or empty location is ignored, so any earlier current location is kept. The event
        // is posted with setValue, which has to run on the main thread.
        if (userLocation != null && !userLocation.isEmpty()) {
            _locations.value = Event(userLocation)
            currentLocation = userLocation
        }
    }

    private fun clearSuggestions() = suggestions.clear()

    private fun executePredictionUsecase(searchString: String) {
        // The fetch runs on ioDispatcher because getSuburbPredictions blocks its thread. The
        // result switches to mainDispatcher because showSuggestions writes LiveData and the bound
        // list.
        viewModelScope.launch(ioDispatcher) {
            val predictions = if (!RemoteConfig.isLocationSearchUseGraphql) {
                getSuburbPredictions(searchString)
            } else {
                getPredictedLocationsViaGraphQL(searchString)
            }
            withContext(mainDispatcher) {
                showSuggestions(predictions)
            }
        }
    }

    private suspend fun getPredictedLocationsViaGraphQL(searchString: String): List<UserLocation> {
        val predictedLocations =
            auroraClient.userLocationsSearch(searchQuery = searchString, pageSize = LocationPageSize.TwentyFive)
        return combineWithCurrentLocation(predictedLocations)
    }

    /**
     * blockingGet holds the calling thread until the stream completes and gathers its items into a
     * list. On any exception an alert is tracked and the result falls back to the current location
     * alone, or to an empty list.
     */
    fun getSuburbPredictions(searchString: String): List<UserLocation> {
        val suburbs = try {
            getSuburbPredictionsUseCase.execute(
                TopicSelectionRequest(
                    currentLocation,
                    locationSource,
                    searchString,
                    25
                )
            ).observe().toList().blockingGet()
        } catch (error: Exception) {
            val message = "getSuburbPredictions error. Message: ${error.message}"
            analyticsController.trackAlert(tag, message)

            if (!currentLocation.isEmpty()) listOf(currentLocation) else emptyList()
        }

        return suburbs
    }

    fun combineWithCurrentLocation(predictedLocations: List<UserLocation>): List<UserLocation> {
        return if (!currentLocation.isEmpty()) {
            // The minus call drops the first element equal to currentLocation. For example, with A
            // as current and predictions [B, A, C], the result is [A, B, C].
            listOf(currentLocation) + (predictedLocations - currentLocation)
        } else {
            predictedLocations
        }
    }

    fun onSearchQuerySubmitted(searchString: String?) {
        // Searches start from four characters
        if (searchString.isNullOrEmpty() || searchString.length < 4) {
            // For example, "abc" clears the list while "abcd" starts a search.
            clearSuggestions()
        } else {
            executePredictionUsecase(searchString)
        }
    }

    fun showSuggestions(records: List<UserLocation>) {
        // An empty result leaves the earlier suggestions and isLoading as they were.
        if (records.isEmpty()) {
            return
        }
        suggestions.clear()
        suggestions.addAll(records)
        // Sets the UI state to loaded.
        isLoading.value = false
    }
}
