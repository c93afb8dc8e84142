/*
 * Finds the user's location during onboarding and publishes the result through LiveData. Locations
 * come either from a device lookup started by getGeoLocation or from locationCallback, and both go
 * through setUserLocation. A null or empty location sets LOCATION_NOT_KNOWN and reports an error.
 * A usable location is stored, its name goes into searchQuery, and the state moves to
 * LOCATION_KNOWN. isFetchingLocation stops a second lookup from starting while one is still
 * running, and a ServiceException raises a permission event.
 */
package au.net.rentatia.apollo.onboarding2.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.AnalyticsHelper
import unnamed.AnalyticsScreen
import unnamed.Event
import unnamed.LocationManager
import unnamed.LocationStore.LocationType
import unnamed.ProfileRepository
import unnamed.ServiceException
import unnamed.SettingsInitializer
import unnamed.UserLocation
import unnamed.locationNameOf

class Onboarding2LocationViewModel(
    val profileRepository: ProfileRepository,
    val locationManager: LocationManager,
    private val getSuburbPredictionsUseCase: UseCase.GetSuburbPredictions,
    val preferences: SettingsInitializer,
    val analyticsController: AnalyticsHelper,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  /**
   * Stays INITIALISING until setUserLocation first runs.
   */
  val locationState = MutableLiveData(LocationState.INITIALISING)
  /**
   * Volatile so that when the coroutine clears the flag on an ioDispatcher thread, the main thread
   * sees the change.
   */
  @Volatile var isFetchingLocation = false
  val defaultLocationType = LocationType.CURRENT_LOCATION
  val weatherLocationType = LocationType.CURRENT_WEATHER_LOCATION
  var userLocation: UserLocation? = null

  val searchQuery: MutableLiveData<String> = MutableLiveData("")
  /**
   * Same object as searchQuery, exposed read-only, so a posted location name appears here too.
   */
  val locationName: LiveData<String> = searchQuery

  private val permissionEvent = MutableLiveData<Event<Boolean>>()
  val permissionEventLiveData: LiveData<Event<Boolean>> = permissionEvent

  /**
   * Lets other code feed a location into the same path that getGeoLocation uses.
   */
  val locationCallback: (UserLocation) -> Unit = { userLocation ->
    setUserLocation(userLocation)
  }

  fun getGeoLocation() {
    // A call made while a lookup is running is dropped, not queued.
    if (isFetchingLocation) return
    isFetchingLocation = true
    viewModelScope.launch(ioDispatcher) {
      try {
        val newLocation : UserLocation? = locationManager.getLocation()
        setUserLocation(newLocation)
      } catch (e : ServiceException) {
        analyticsController.reportError("getGeoLocation error. Message: ${e.message}")
        // Only ServiceException is caught here, and it raises a one-shot permission event for
        // observers.
        permissionEvent.postValue(Event(true))
      } finally {
        // Clears the flag on success or on any exception, so a later call can fetch again.
        isFetchingLocation = false
      }
    }
  }

  /**
   * Uses postValue throughout because getGeoLocation calls this from an ioDispatcher coroutine.
   */
  fun setUserLocation(location: UserLocation?) {
    when {
      location == null -> {
        locationState.postValue(LocationState.LOCATION_NOT_KNOWN)
        analyticsController.reportError("UserLocation is null")
      }
      location.isEmpty -> {
        locationState.postValue(LocationState.LOCATION_NOT_KNOWN)
        analyticsController.reportError("UserLocation is empty")
      }
      else -> {
        // Only a non-null, non-empty location replaces userLocation, so a failed lookup keeps the
        // previous value.
        userLocation = location
        searchQuery.postValue(locationNameOf(location))
        locationState.postValue(LocationState.LOCATION_KNOWN)
        analyticsController.trackScreen(AnalyticsScreen.ONBOARDING_LOCATION_SELECTED)
      }
    }
  }
}
