/*
 * Holds the onboarding location choice and publishes it to the UI through LiveData. A location
 * comes from one of three paths: suburb predictions matched against the profile postcode, a device
 * lookup through the suburb fetcher, or the onLocationSelected callback. Each path ends in
 * setUserLocation, which stores only non-null, non-empty locations and posts the KNOWN or
 * NOT_KNOWN state. A device lookup that fails posts a one-shot settings event instead.
 * saveUserLocation does nothing until a location has been set.
 */
package app.onboarding.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import app.analytics.params.TopicSelectionRequest
import app.location.search.SavedLocationStore
import app.location.search.UserLocation
import app.weather.formatLocation
import app.renrifen.Event
import app.preferences.PreferencesStore
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.apollo.onboarding2.location.LocationState
import ic.Authentication
import content.DescribedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import location.SuburbFetcher

class LocationViewModel(
    private val authentication: Authentication,
    private val locationManager: SuburbFetcher,
    private val suburbPredictionsUseCase: UseCase.StreamMetadataUseCase,
    private val locationPreferences: SavedLocationStore,
    private val analyticsController: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Only setUserLocation writes this, and only with a non-empty value, so a later null or empty
     * result keeps the previous choice while the state shows NOT_KNOWN.
     */
    private var location: UserLocation? = null
    val userLocation get() = location
    /**
     * Volatile because the caller's thread sets it and the coroutine on ioDispatcher clears it.
     */
    @Volatile
    private var isFetchingLocation = false
    /**
     * Starts as INITIALISING and is updated with postValue, so background coroutines can change
     * it.
     */
    val locationState = MutableLiveData(LocationState.INITIALISING)

    private val mutablePostcode = MutableLiveData("")
    val postcode: LiveData<String> = mutablePostcode

    private val mutableLocationSettingsEvent = MutableLiveData<Event<Boolean>>()
    val locationSettingsEvent: LiveData<Event<Boolean>> = mutableLocationSettingsEvent

    /**
     * Handed to the manual location dialog so that a picked location goes through the same checks
     * as the other paths.
     */
    val onLocationSelected: (UserLocation) -> Unit = { userLocation -> setUserLocation(userLocation) }

    /**
     * Looks up suburb predictions for the postcode and selects the one with that postcode
     * (and the given aurora id, if there is one).
     */
    fun searchSuburbPredictions(searchPostcode: String, auroraId: String?) {
        // Blocks the calling thread until the prediction stream completes;
        // predictUserLocationFromProfile calls this on ioDispatcher. Any exception is logged and
        // treated as no predictions, which ends in NOT_KNOWN.
        val predictions = try {
            suburbPredictionsUseCase.execute(TopicSelectionRequest(
                location,
                PreferencesStore.LocationKey.CURRENT_LOCATION,
                searchPostcode,
                25
            )
            ).observe().toList().blockingGet()
        } catch (e: Exception) {
            analyticsController.logMessage("getSuburbPredictions error. Message: ${e.message}")
            emptyList()
        }

        // Example: postcode 3000 with a null or empty auroraId picks the first prediction whose
        // postcode is 3000. With an auroraId, both fields must match. No match passes null on to
        // setUserLocation.
        val userLocation = if (auroraId.isNullOrEmpty()) {
            predictions.firstOrNull { it.postcode.equals(searchPostcode) }
        } else {
            predictions.firstOrNull { it.postcode.equals(searchPostcode) && it.id.equals(auroraId) }
        }

        setUserLocation(userLocation)
    }

    fun fetchGeoLocation() {

        // a lookup is already running
        if (isFetchingLocation) {
            return
        }

        // Set before launching so that a second call made before the coroutine runs returns early.
        isFetchingLocation = true
        viewModelScope.launch(ioDispatcher) {

            try {
                val achievedLocation: UserLocation? = locationManager.fetchSuburb()

                setUserLocation(achievedLocation)

            } catch (e: DescribedException) {
                analyticsController.logMessage("getGeoLocation error. Message: ${e.detailMessage}")
                // Wrapped in Event so the fragment opens the manual dialog at most once for this
                // failure.
                mutableLocationSettingsEvent.postValue(Event(true))
            }
            // Cleared after a success or a DescribedException so that a later call can start a new
            // lookup.
            isFetchingLocation = false
        }
    }

    fun predictUserLocationFromProfile() {
        // A null profile postcode becomes empty and goes straight to NOT_KNOWN without a search.
        val page = authentication.postCode ?: ""
        if (page.isNotEmpty()) {
            viewModelScope.launch(ioDispatcher) {
                searchSuburbPredictions(page, authentication.auroraId)
            }
        } else {
            setUserLocation(null)
        }
    }

    fun saveUserLocation() {
        val local = userLocation
        if (local == null || local.isEmpty()) return

        // The one selected location is stored for local news, weather and breaking news alike.
        locationPreferences.setEditLocalNews(local)
        locationPreferences.setEditWeatherLocation(local)
        locationPreferences.setBreakingNewsLocation(local)
    }

    fun trackPermissionScreenView() {
        analyticsController.trackScreenView(ScreenAnalytics(
            screenName = "onboardingLocationPermission",
            group = "Onboarding2",
            screenType = "Onboarding_Location_Permission",
            description = "Onboarding Location Permission",
            uri = "app://screen/onboarding_location_permission")
        )
    }

    fun trackLocationSelectorView() {
        analyticsController.trackScreenView(ScreenAnalytics(
            screenName = "onboardingLocationSelector",
            group = "Onboarding2",
            screenType = "Onboarding_Location_Selector",
            description = "Onboarding Change Location",
            uri = "app://screen/onboarding_change_location")
        )
    }

    /**
     * Null and empty inputs both post NOT_KNOWN and leave location unchanged. Only a usable
     * location updates the postcode text, posts KNOWN and tracks the selected screen.
     */
    fun setUserLocation(local: UserLocation?) {
        if (local == null) {
            locationState.postValue(LocationState.LOCATION_NOT_KNOWN)
            analyticsController.logMessage("UserLocation is null")
        } else if (local.isEmpty()) {
            locationState.postValue(LocationState.LOCATION_NOT_KNOWN)
            analyticsController.logMessage("UserLocation is empty")
        } else {
            location = local
            mutablePostcode.postValue(local.formatLocation())
            locationState.postValue(LocationState.LOCATION_KNOWN)
            analyticsController.trackScreenView(ScreenAnalytics(
                screenName = "onboardingLocationSelected",
                group = "Onboarding2",
                screenType = "Onboarding_Location_Selected",
                description = "Onboarding Location Selected",
                uri = "app://screen/onboarding_location_selected")
            )
        }
    }

    companion object
}
