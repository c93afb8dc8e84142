/*
 * Exposes weather screen state as StateFlows: a location key, navigation state, and current and
 * forecast weather mapped from repository responses. The repository-backed flows run while
 * collected and for five seconds after the last subscriber leaves. Navigation state starts from
 * the provider's initial state, and the weather flows start as null. On construction the view
 * model publishes the location key and, if no location is saved, navigates to location selection
 * in weather mode.
 */
package au.net.rentatia.apollo.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import location.LocationMode
import location.LocationPreferences
import navigation.NavigationCommand
import navigation.NavigationStateProvider
import weather.WeatherMapper
import weather.WeatherRepository

class WeatherViewModel(
    weatherRepository: WeatherRepository,
    private val locationPreferences: LocationPreferences,
    navigationStateProvider: NavigationStateProvider,
): ViewModel() {

    /**
     * Starts as an empty string, so collectors may see "" before refreshLocation's coroutine emits
     * the real key.
     */
    private val _location = MutableStateFlow("")
    val location = _location as StateFlow<String>

    val navigationState = navigationStateProvider.navigationStates().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = navigationStateProvider.initialNavigationState()
    )

    /**
     * A null repository response stays null instead of being mapped.
     */
    val currentWeather = weatherRepository.currentWeather()
        .map { wxResponse -> wxResponse?.let { WeatherMapper.toWeather(it) }  }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val forecastWeather = weatherRepository.forecast(1)
        .map { wxResponse -> wxResponse?.let { WeatherMapper.toWeather(it) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        refreshLocation()

        // Runs only once per view model; choosing a location does not update the key unless
        // refreshLocation is called again.
        if (!locationPreferences.currentLocation.isSet()) {
            val weatherLocationSelectionState = NavigationCommand.Navigate(
                "setLocation?mode=${LocationMode.Weather}"
            )
            navigationStateProvider.navigate(weatherLocationSelectionState)
        }
    }

    fun refreshLocation() {
        viewModelScope.launch {
            _location.emit(WeatherMapper.toLocationKey(locationPreferences.currentLocation))
        }
    }
}
