/*
 * Drives a location picker that searches places as the user types and saves the chosen place under
 * the mode taken from saved state. The search term feeds searchResults, which asks the Aurora
 * client or the Locator depending on a feature flag. Those results are combined with the stored
 * location for the mode so it can be marked as selected, then cached in `locations` and mapped for
 * display. Choosing a result, or the device's current location, writes it to preferences and sends
 * a result bundle through navigation. Failed searches and failed current-location lookups both
 * show a retry snackbar.
 */
package au.net.rentatia.apollo.settings.location

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.aurora.weather.AuroraClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pd.LocationHandler
import qf.SearchLimit
import rb.AuroraFeature
import re.LocationItem
import re.LocationMode
import re.LocationPreferences
import re.LocationResult
import re.ScreenState
import re.findLocationByAurora
import re.findLocationByLocator
import re.getLocation
import re.searchAurora
import re.searchLocator
import re.toLocationResult
import sg.Locator
import tb.LocationUiState
import tb.NavigationEvent
import tb.NavigationStateProvider
import ub.SnackbarState
import ub.SnackbarStateProvider
import ud.LocationModeSource
import wb.SnackbarRetry

class SetLocationViewModel(
    savedStateHandle: SavedStateHandle,
    private val locationPreferences: LocationPreferences,
    private val locationHandler: LocationHandler,
    private val locator: Locator,
    private val snackbarStateProvider: SnackbarStateProvider,
    private val navigationStateProvider: NavigationStateProvider,
    private val auroraClient: AuroraClient
) : ViewModel(), LocationModeSource {
    /**
     * Read once at construction, so every callback and results flow in this instance uses the same
     * mode.
     */
    private val locationMode: LocationMode = savedStateHandle.createLocationMode()

    private val searchTerm = MutableStateFlow("")
    /**
     * Last list emitted by getLocationResults; onLocationClicked can only resolve ids from this
     * list, so a click before the first emission finds nothing.
     */
    private var locations: List<LocationItem> = listOf()

    val locationUiState: StateFlow<LocationUiState> = navigationStateProvider
        .uiState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = navigationStateProvider.initialUiState()
        )

    val snackbarState: StateFlow<SnackbarState> = snackbarStateProvider
        .state()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = snackbarStateProvider.initialState()
        )

    /**
     * The initial value wires the same callbacks as the combined value, so the screen responds
     * before search results arrive; WhileSubscribed(5000) keeps the upstream search running for
     * five seconds after the last collector leaves.
     */
    val screenState: StateFlow<ScreenState> = combine(
        searchTerm,
        getLocationResults(locationMode)
    ) { term, results ->
        ScreenState(
            searchTerm = term,
            onUpdateSearchTerm = ::updateSearchTerm,
            locations = results,
            onLocationSelected = { onLocationClicked(it, locationMode) },
            onCurrentLocationClicked = { onCurrentLocationClicked(locationMode) },
            onDismiss = {
                navigationStateProvider.sendEvent(NavigationEvent.Result(cancelledBundle))
            }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ScreenState(
            searchTerm = "",
            onUpdateSearchTerm = ::updateSearchTerm,
            locations = listOf(),
            onLocationSelected = { onLocationClicked(it, locationMode) },
            onCurrentLocationClicked = { onCurrentLocationClicked(locationMode) },
            onDismiss = {
                navigationStateProvider.sendEvent(NavigationEvent.Result(cancelledBundle))
            }
        )
    )
    val searchTermState: StateFlow<String> = searchTerm

    /**
     * The getter builds a new flow on each access, and mapLatest cancels an in-flight search when
     * the term changes, so typing "Syd" then "Sydn" drops the "Syd" request.
     */
    val searchResults: Flow<List<LocationItem>>
        get() = searchTerm.mapLatest {
            // Terms shorter than three characters give an empty list without querying either
            // source, so "Sy" yields [].
            return@mapLatest if (it.length < 3) listOf()
            else if (AuroraFeature.isAuroraEnabled()) auroraClient.searchAurora(it, SearchLimit.TwentyFive)
            else locator.searchLocator(it, 25)
        }

    /**
     * Returns null on any failure after offering a snackbar whose retry runs the whole
     * current-location flow again.
     */
    private suspend fun getCurrentLocation(): LocationItem? =
        try {
            val location = locationHandler.getLocation()

            if (AuroraFeature.isAuroraEnabled()) {
                auroraClient.findLocationByAurora(location)?.asCurrentLocation(isSelected = true)
            } else {
                locator.findLocationByLocator(location)?.asCurrentLocation(isSelected = true)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // lookup.
            throw e
        } catch (ignored: Throwable) {
            snackbarStateProvider.sendEvent(
                SnackbarRetry { onCurrentLocationClicked(locationMode) }
            )
            null
        }

    /**
     * Emits exactly one stored value for the three handled modes; other modes emit nothing.
     */
    private fun getSelectedLocation(setLocationMode: LocationMode): Flow<LocationItem?> =
        flow {
            when (setLocationMode) {
                LocationMode.BreakingNews -> emit(locationPreferences.breakingNewsLocation())
                LocationMode.LocalNews -> emit(locationPreferences.localNewsLocation())
                LocationMode.Weather -> emit(locationPreferences.weatherLocation())
                else -> Unit
            }
        }

    private fun combinedLocations(setLocationMode: LocationMode): Flow<List<LocationItem>> =
        combine(
            getSelectedLocation(setLocationMode),
            searchResults
        ) { selectedLocation, items ->
            if (selectedLocation == null) items
            else items.map {
                // Items are matched to the stored location by id alone, so only a matching id
                // marks an item as selected.
                if (it.id == selectedLocation.id) it.withSelected(true) else it
            }
        }

    /**
     * retryWhen catches any upstream error, waits for the user to tap retry and then resubscribes;
     * it always returns true, so retries are unlimited.
     */
    fun getLocationResults(setLocationMode: LocationMode): Flow<List<LocationResult>> =
        combinedLocations(setLocationMode)
            .onEach {
                locations = it
            }.map {
                it.map { location -> location.toLocationResult() }
            }.retryWhen { _, _ ->
                // Retry resubscribes upstream, rerunning the search for the current search term
                val retry = CompletableDeferred<Unit>()
                snackbarStateProvider.sendEvent(
                    SnackbarRetry { retry.complete(Unit) }
                )
                // Collection suspends here with no timeout until the snackbar action completes the
                // deferred.
                retry.await()
                true
            }

    fun onCurrentLocationClicked(mode: LocationMode) {
        viewModelScope.launch {
            // A null result means the failure was already reported, so nothing is saved and no
            // navigation event is sent.
            getCurrentLocation()?.let { location ->
                saveLocationMode(mode, location)
                navigationStateProvider.sendEvent(NavigationEvent.Result(locationSetBundle))
            }
        }
    }

    fun onLocationClicked(id: String, mode: LocationMode) {
        viewModelScope.launch {
            // The cached item is saved rather than rebuilt from the id, so whatever selected flag
            // it carries is stored with it.
            locations.firstOrNull { it.id == id }?.let {
                saveLocationMode(mode, it)
                navigationStateProvider.sendEvent(NavigationEvent.Result(locationSetBundle))
            }
        }
    }

    /**
     * Modes other than the three handled ones are ignored, so nothing is stored for them.
     */
    private fun saveLocationMode(setLocationMode: LocationMode, item: LocationItem) {
        when (setLocationMode) {
            LocationMode.BreakingNews -> locationPreferences.setBreakingNewsLocation(item)
            LocationMode.LocalNews -> locationPreferences.setLocalNewsLocation(item)
            LocationMode.Weather -> locationPreferences.setWeatherLocation(item)
            else -> Unit
        }
    }

    fun updateSearchTerm(new: String) {
        viewModelScope.launch {
            // MutableStateFlow skips a value equal to the current one, so re-entering the same
            // term does not trigger another search.
            searchTerm.emit(new)
        }
    }

    companion object {
        /**
         * Created once in the companion, so the same Bundle instance is sent with every successful
         * selection.
         */
        val locationSetBundle: Bundle = Bundle().apply {
            putBoolean("LocationSet", true)
        }

        /**
         * Sent when the screen is dismissed, distinguishing a cancelled pick from a saved one by
         * its key.
         */
        val cancelledBundle: Bundle = Bundle().apply {
            putBoolean("Cancelled", true)
        }
    }
}
