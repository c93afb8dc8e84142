package app.renrifen

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that wraps each value in an [Event], so that each value is handled only once.
 */
class EventLiveData<T> : MutableLiveData<Event<T>>() {

  fun postEvent(data: T) {
    // Sets value directly, so it must be called on the main thread.
    value = Event(data)
  }
}
