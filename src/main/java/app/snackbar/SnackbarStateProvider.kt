package app.snackbar

import app.ui.components.SnackbarModel as Snackbar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan

class SnackbarStateProvider {

    /**
     * Changes are queued as list transforms and applied in send order by the scan; buffering lets
     * trySend run without suspending.
     */
    private val consumeEvents = Channel<(List<Snackbar>) -> List<Snackbar>>(Channel.BUFFERED)

    val initialState = SnackbarState(emptyList(), ::consumeSnackbar)

    /**
     * Emits initialState first, then one state per transform.
     */
    val state: Flow<SnackbarState> = consumeEvents
        .receiveAsFlow()
        .scan(initialState) { acc: SnackbarState, operation: (List<Snackbar>) -> List<Snackbar> ->
            acc.copy(snackbars = operation(acc.snackbars))
        }

    fun addSnackbar(model: Snackbar) {
        consumeEvents.trySend(withSnackbar(model))
    }

    private fun consumeSnackbar(model: Snackbar) {
        consumeEvents.trySend(withoutSnackbar(model))
    }

    private fun withoutSnackbar(model: Snackbar): (List<Snackbar>) -> List<Snackbar> {
        // List minus drops only the first equal element, so an equal duplicate stays queued.
        return { list: List<Snackbar> -> list - model }
    }

    private fun withSnackbar(model: Snackbar): (List<Snackbar>) -> List<Snackbar> {
        return { list: List<Snackbar> -> list + model }
    }


}
