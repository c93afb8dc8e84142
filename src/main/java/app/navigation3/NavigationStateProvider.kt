/*
 * Queues each navigation change as a function on a buffered channel, and folds these, in arrival
 * order, into a stream of NavigationState that starts from an empty list. Posting appends an
 * event, and the state's onConsumed callback removes it.
 */
package app.navigation3

import kotlinx.coroutines.channels.Channel
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

class NavigationStateProvider {
    private val eventChannel =
        Channel<(List<NavigationEvent>) -> List<NavigationEvent>>(Channel.BUFFERED)

    val initialState = NavigationState(
        events = emptyList(),
        onConsumed = ::consumeNavigationEvent
    )

    // Each queued operation transforms the pending event list of the previous state
    val state: Flow<NavigationState> =
        eventChannel.receiveAsFlow().scan(initialState) { state, operations ->
            state.copy(events = operations(state.events))
        }

    private fun consumeNavigationEvent(event: NavigationEvent) {
        // List minus drops only the first equal event, so an event posted twice stays pending
        // once.
        eventChannel.trySend { events ->
            events - event
        }
    }

    fun postNavigationEvent(event: NavigationEvent) {
        eventChannel.trySend { events ->
            events + event
        }
    }
}
