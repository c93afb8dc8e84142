/*
 * Serves the current forecast as state, plus the saved weather location.
 */
package app.home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.search.SavedLocationStore
import app.location.search.UserLocation
import app.weather.Forecast
import app.weather.WeatherRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class WeatherViewModel(
    locationPreferences: SavedLocationStore,
    weatherRepository: WeatherRepository,
) : ViewModel() {
    /**
     * Starts as null until the first forecast arrives, and the upstream stays collected for 5000
     * ms after the last subscriber leaves.
     */
    val weather: StateFlow<Forecast?> =
        weatherRepository.getCurrentForecast().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )
    /**
     * Read once at construction, so later changes to the store are not seen.
     */
    val location: UserLocation? = locationPreferences.editWeatherLocation

}
