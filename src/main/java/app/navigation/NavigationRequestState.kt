package app.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Allows for asynchronously performing navigation actions.
 */
class NavigationRequestState<R : Any> {

  var requestState: PendingRequest<R>? by mutableStateOf(null)
    private set

  private val mutex = Mutex()

  private fun updateState(request: PendingRequest<R>?) {
    requestState = request
  }

  /**
   * Navigates asynchronously to the given [request] returning once it has navigated.
   *
   * Pass the [NavigationRequestState] to the [NavigationRequestReceiver] composable to handle
   * the request and subsequently call [PendingRequest.complete].
   */
  suspend fun navigate(request: R) {
    // Held for the whole suspension, so concurrent callers queue and only one request is exposed
    // at a time.
    mutex.withLock {
      try {
        suspendCancellableCoroutine<Unit> { continuation ->
          val cr = ContinuationRequest(request, continuation)
          updateState(cr)
        }
      } finally {
        // Runs on completion and on cancellation, so a cancelled caller never leaves a stale
        // request behind.
        updateState(null)
      }
    }
  }
}
