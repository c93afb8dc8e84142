/*
 * Exposes the latest weather as a StateFlow that starts as null, plus the selected location, read
 * once from preferences when the view model is built.
 */
package au.net.rentatia.apollo.homescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import location.LocationPreferences

import weather.WeatherRepository

class HomeScreenAppBarViewModel(locationPreferences: LocationPreferences,weatherRepository: WeatherRepository) : ViewModel(){

    /**
     * Upstream collection stops five seconds after the last subscriber leaves.
     */
    val weather = weatherRepository.weatherUpdates()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    var location = locationPreferences.selectedLocation()
}
