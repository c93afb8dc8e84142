package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * If there is a pending [NavigationRequest] available then allows for [onRequest] to consume
 * the request.
 */
@Composable
fun <R : Any> NavigationRequestReceiver(
  state: NavigationRequestState<R>,
  onRequest: suspend (R) -> Unit,
) {
  val pendingRequest = state.requestState
  // A new lambda is picked up without restarting the effect.
  val currentOnRequest by rememberUpdatedState(onRequest)
  // Keyed on the request only, so clearing it cancels a running onRequest.
  LaunchedEffect(pendingRequest) {
    if (pendingRequest == null) return@LaunchedEffect
    currentOnRequest(pendingRequest.request)
    pendingRequest.complete()
  }
}
