/*
 * Drives a list of location rows and reports which location the user taps. locationList holds the
 * rows. For each row, itemBinding picks a layout and attaches locationClickListener as a binding
 * extra. Tapping a non-empty location posts it as a one-shot Event and stores it in
 * currentLocation. From then on, itemBinding gives row 0 the current-location layout.
 */
package au.net.rentatia.apollo.onboarding2.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import au.net.rentatia.apollo.domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.Event
import unnamed.ItemBinding
import unnamed.LocationClickListener
import unnamed.LocationStore.LocationType
import unnamed.ObservableArrayList
import unnamed.UserLocation

class PredictLocationViewModel(
  private val getSuburbPredictionsUseCase: UseCase.GetSuburbPredictions,
  private val ioDispatcher: CoroutineDispatcher,
  private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
  val tag: String = PredictLocationViewModel::class.toString()
  val defaultLocationType = LocationType.CURRENT_LOCATION
  /**
   * Row 0 gets the current-location layout only once this holds a non-empty location.
   */
  var currentLocation = UserLocation()

  private val locationResult = MutableLiveData<Event<UserLocation>>()
  val locationResultLiveData: LiveData<Event<UserLocation>> = locationResult

  val locationClickListener = object : LocationClickListener {
    override fun onClick(userLocation: UserLocation) {
      // Empty locations are ignored: no event is posted and currentLocation stays as it was.
      if (!userLocation.isEmpty) {
        locationResult.postValue(Event(userLocation))
        currentLocation = userLocation
      }
    }
  }

  val hasLocation = MutableLiveData(true)

  val locationList = ObservableArrayList<UserLocation>()

  // The first row shows the current location when one is known
  val itemBinding : ItemBinding<UserLocation> = ItemBinding.of<UserLocation> { itemBinding, position, item ->
    val layoutRes = if(currentLocation.isEmpty || position != 0) {
        R.layout.item_location_search_bindable
    } else {
        R.layout.item_location_current_bindable
    }

    // Binds each row's UserLocation to the userLocation binding variable of the chosen layout.
    itemBinding.set(BR.userLocation, layoutRes)

  }.bindExtra(BR.clickListener, locationClickListener)
}
