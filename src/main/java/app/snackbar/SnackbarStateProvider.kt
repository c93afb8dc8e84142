/*
 * Keeps a snackbar queue as a flow of states. Additions and removals travel as list-transforming
 * functions through one buffered channel and are folded in arrival order onto an empty initial
 * state. The state's onConsumed callback sends removals back through the same channel.
 */
package app.snackbar

import app.ui.components.SnackbarModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan

class SnackbarStateProvider {

    /**
     * trySend does not suspend, so a change is dropped if the buffer is full.
     */
    private val consumeEvents = Channel<(List<SnackbarModel>) -> List<SnackbarModel>>(Channel.BUFFERED)

    val initialState = SnackbarState(emptyList(), ::consumeSnackbar)

    /**
     * receiveAsFlow hands each event to only one collector, so this flow is meant to have a single
     * collector.
     */
    val state: Flow<SnackbarState> = consumeEvents
        .receiveAsFlow()
        .scan(initialState) { acc: SnackbarState, operation: (List<SnackbarModel>) -> List<SnackbarModel> ->
            acc.copy(snackbars = operation(acc.snackbars))
        }

    fun addSnackbar(model: SnackbarModel) {
        consumeEvents.trySend(withSnackbar(model))
    }

    private fun consumeSnackbar(model: SnackbarModel) {
        consumeEvents.trySend(withoutSnackbar(model))
    }

    private fun withoutSnackbar(model: SnackbarModel): (List<SnackbarModel>) -> List<SnackbarModel> {
        // List minus removes only the first equal element, so duplicate models leave one at a
        // time.
        return { list: List<SnackbarModel> -> list - model }
    }

    private fun withSnackbar(model: SnackbarModel): (List<SnackbarModel>) -> List<SnackbarModel> {
        return { list: List<SnackbarModel> -> list + model }
    }


}
