package app.renrifen

import androidx.lifecycle.LifecycleOwner

/**
 * Convenience method to save some boilerplate when observing event LiveData objects where we only
 * care about unhandled content.
 *
 *
 * // Bad LiveData.observe { value }
 * // Good LiveData.observe { event -> event?.getContentIfNotHandled()?.let { value }
 * // Best liveData.observeEvent { value }
 */
fun <T> EventLiveData<T>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
  // The handled flag lives on the Event, so with several observers only the first one receives the
  // value.
  observe(owner) { event -> event?.getContentIfNotHandled()?.let { observer(it) } }
}
