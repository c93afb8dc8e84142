/*
 * Drives a location picker screen. It holds the typed search term, runs a search against one of
 * two backends chosen by RemoteConfig, and marks the section's saved location in the results. All
 * of this is exposed as one screen state that also carries the UI callbacks. Picking a result or
 * the device's current location saves it into the store slot for the FeedSection read from saved
 * state, then posts a navigate-up event. Failures show a SomethingWentWrong snackbar whose action
 * retries.
 */
package app.location.search

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.RemoteConfig
import app.location.model.LocationPageSize
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationModeSource
import app.navigation3.NavigationStateProvider
import app.snackbar.SnackbarStateProvider
import app.ui.components.SomethingWentWrong
import au.net.rentatia.aurora.weather.AuroraClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import geo.GeoSearchService
import location.LocationProvider

class SetLocationViewModel(
    savedStateHandle: SavedStateHandle,
    private val locationPreferences: SavedLocationStore,
    private val locationHandler: LocationProvider,
    private val locator: GeoSearchService,
    private val snackbarStateProvider: SnackbarStateProvider,
    private val navigationStateProvider: NavigationStateProvider,
    private val auroraClient: AuroraClient,
) : ViewModel(), NavigationModeSource {

    /**
     * Read once at construction, so every callback and the selected-location lookup use the same
     * section for the life of this ViewModel.
     */
    private val locationMode: FeedSection = savedStateHandle.readNavigationMode()
    private val searchTermFlow = MutableStateFlow("")
    /**
     * Only bumped by the search snackbar's retry action. Combined with the term, it re-runs the
     * same search that a plain StateFlow of the unchanged term would not emit again.
     */
    private val searchRetryCount = MutableStateFlow(0)
    /**
     * Raw results cached by observeLocationResults so clicks, which carry only an id, can find the
     * full UserLocation. It is filled only while screenState is being collected.
     */
    private var locationResults: List<UserLocation> = emptyList()

    /**
     * Upstream is kept alive for 5 seconds after the last collector leaves. The initial value
     * carries the same callbacks, so the UI can act before the first combined emission.
     */
    val screenState: StateFlow<SetLocationScreenState> =
        searchTermFlow.combine(
            observeLocationResults(locationMode)
        ) { searchTerm, locations ->
            SetLocationScreenState(
                searchTerm = searchTerm,
                onSearchTermUpdated = ::updateSearchTerm,
                locationResults = locations,
                onLocationClicked = { onLocationClicked(it, locationMode) },
                onCurrentLocationClicked = { onCurrentLocationClicked(locationMode) },
                onCloseClicked = {
                    navigationStateProvider.postNavigationEvent(NavigationEvent.NavigateUp(CANCELLED_BUNDLE))
                },
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = SetLocationScreenState(
                searchTerm = "",
                onSearchTermUpdated = ::updateSearchTerm,
                locationResults = emptyList(),
                onLocationClicked = { onLocationClicked(it, locationMode) },
                onCurrentLocationClicked = { onCurrentLocationClicked(locationMode) },
                onCloseClicked = {
                    navigationStateProvider.postNavigationEvent(NavigationEvent.NavigateUp(CANCELLED_BUNDLE))
                },
            )
        )

    val navigationState = navigationStateProvider.state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = navigationStateProvider.initialState
    )

    val snackbarState = snackbarStateProvider.state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = snackbarStateProvider.initialState
    )

    /**
     * Any failure, such as no last location or a failed lookup, gives null and shows a retry
     * snackbar; a lookup that finds nothing gives null too.
     */
    private suspend fun getCurrentLocation(mode: FeedSection): UserLocation? =
        runCatching {
            // On failure this throws, and the exception falls through to the snackbar path.
            val location: Location = locationHandler.awaitLastLocation()
            (if (RemoteConfig.isLocationSearchUseGraphql) {
                auroraClient.getUserLocation(location)
            } else {
                locator.findNearestLocation(location)
            })?.withSelected(true)
        }.onFailure {
            // Rethrown so coroutine cancellation is not reported to the user as an error.
            if (it is CancellationException) throw it
            snackbarStateProvider.addSnackbar(SomethingWentWrong { onCurrentLocationClicked(mode) })
        }.getOrNull()

    /**
     * The selected flow emits once, and combine pairs that value with every later result list. A
     * result whose id matches the saved location is copied with selected set to true.
     */
    private fun getCombinedLocations(setLocationMode: FeedSection): Flow<List<UserLocation>> =
        getSelectedLocationFlow(setLocationMode).combine(
            getSearchResultsFlow()
        ) { selectedLocation, results ->
            if (selectedLocation == null) {
                results
            } else {
                results.map { location ->
                    if (location.id == selectedLocation.id) location.withSelected(true) else location
                }
            }
        }

    /**
     * The onEach runs before mapping, so locationResults always matches the list the UI shows.
     */
    fun observeLocationResults(setLocationMode: FeedSection): Flow<List<LocationViewData>> =
        getCombinedLocations(setLocationMode)
            .onEach { locationResults = it }
            .map { locations -> locations.map { it.toSavedLocation() } }
            .catch {
                snackbarStateProvider.addSnackbar(
                    SomethingWentWrong { viewModelScope.launch { searchTermFlow.emit(searchTermFlow.value) } })
            }

    private fun getSearchResultsFlow(): Flow<List<UserLocation>> =
        searchTermFlow.combine(searchRetryCount) { searchTerm, _ -> searchTerm }.mapLatest { searchTerm: String ->
            try {
                when {
                    // For example, "Sy" yields an empty list without a network call, while "Syd"
                    // starts a search capped at 25 results.
                    searchTerm.length < 3 -> emptyList()
                    RemoteConfig.isLocationSearchUseGraphql -> auroraClient.userLocationsSearch(
                        searchTerm,
                        LocationPageSize.TwentyFive
                    )

                    else -> locator.searchLocations(searchTerm, 25)
                }
            } catch (e: CancellationException) {
                // A cancellation from mapLatest must propagate rather than be treated as a failed
                // search.
                throw e
            } catch (e: Exception) {
                snackbarStateProvider.addSnackbar(
                    SomethingWentWrong { searchRetryCount.value += 1 })
                // After a failure the list is empty until the user retries or types again.
                emptyList()
            }
        }

    /**
     * Reads the store slot that matches the section, which is the same slot applyLocation later
     * writes.
     */
    private fun getSelectedLocationFlow(setLocationMode: FeedSection): Flow<UserLocation?> = flow {
        when (setLocationMode) {
            FeedSection.BreakingNews -> emit(locationPreferences.breakingNewsLocation)
            FeedSection.Weather -> emit(locationPreferences.editWeatherLocation)
            FeedSection.LocalNews -> emit(locationPreferences.editLocalNews)
        }
    }

    fun onCurrentLocationClicked(mode: FeedSection) {
        viewModelScope.launch {
            // A null result means the lookup failed or found nothing. Nothing is saved and the
            // screen stays open, and any failure has already shown a snackbar.
            val currentLocation = getCurrentLocation(mode) ?: return@launch

            applyLocation(mode, currentLocation)
            navigationStateProvider.postNavigationEvent(NavigationEvent.NavigateUp(LOCATION_SET_BUNDLE))
        }
    }

    fun onLocationClicked(id: String, mode: FeedSection) {
        viewModelScope.launch {
            // An id absent from the cached results is ignored, with no save and no navigation.
            val location = locationResults.firstOrNull { it.id == id } ?: return@launch

            applyLocation(mode, location)
            navigationStateProvider.postNavigationEvent(NavigationEvent.NavigateUp(LOCATION_SET_BUNDLE))
        }
    }

    /**
     * Writes only the store slot for the given section, leaving the other sections' saved
     * locations unchanged.
     */
    private fun applyLocation(mode: FeedSection, currentLocation: UserLocation) {
        when (mode) {
            FeedSection.BreakingNews -> locationPreferences.setBreakingNewsLocation(currentLocation)
            FeedSection.Weather -> locationPreferences.setEditWeatherLocation(currentLocation)
            FeedSection.LocalNews -> locationPreferences.setEditLocalNews(currentLocation)
        }
    }

    fun getSearchTermFlow(): StateFlow<String> = searchTermFlow

    fun updateSearchTerm(new: String) {
        viewModelScope.launch {
            searchTermFlow.emit(new)
        }
    }

    companion object {
        /**
         * The boolean keys tell the screen being returned to whether a location was saved or the
         * picker was closed.
         */
        val LOCATION_SET_BUNDLE = Bundle().apply { putBoolean("LocationSet", true) }
        val CANCELLED_BUNDLE = Bundle().apply { putBoolean("Cancelled", true) }
    }
}
