/*
 * Exposes the weather screen's state: a location label, the navigation state, and the forecasts at
 * positions 0 and 1 from the repository, each mapped to ForecastViewData. The forecast flows run
 * only while collected and start as null. On creation it loads the label and, if no weather
 * location is saved, posts a route to the location setup screen.
 */
package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.search.FeedSection
import app.location.search.SavedLocationStore
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationState
import app.navigation3.NavigationStateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WeatherViewModel(
    weatherRepository: WeatherRepository,
    private val locationPreferences: SavedLocationStore,
    navigationStateProvider: NavigationStateProvider,
) : ViewModel() {

    /**
     * Holds the formatted label. Only refreshLocation writes it, so it stays stale until that is
     * called again after the saved location changes.
     */
    private val locationQuery: MutableStateFlow<String> = MutableStateFlow("")
    val locationLabel: StateFlow<String> = locationQuery

    val navigationState: StateFlow<NavigationState> =
        navigationStateProvider.state.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = navigationStateProvider.initialState
        )

    /**
     * Upstream stays active for 5 seconds after the last collector leaves, so a brief unsubscribe
     * does not restart the DataStore read.
     */
    val currentWeather: StateFlow<ForecastViewData?> =
        weatherRepository
            .getCurrentForecast()
            .map {
                it?.toWeatherSummary()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = null
            )

    val forecast: StateFlow<ForecastViewData?> =
        weatherRepository
            .getForecastForDay(1)
            .map {
                it?.toWeatherSummary()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = null
            )

    init {
        refreshLocation()

        // If no location is saved, prompt the user to set one
        if (locationPreferences.editWeatherLocation.isEmpty())
            navigationStateProvider.postNavigationEvent(
                NavigationEvent.Route("setLocation?mode=${FeedSection.Weather}")
            )
    }

    fun refreshLocation() {
        viewModelScope.launch { locationQuery.emit(locationPreferences.editWeatherLocation.formatLocation()) }
    }
}
