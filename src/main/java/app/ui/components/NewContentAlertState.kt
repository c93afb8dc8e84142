/*
 * Shows a snackbar offering a refresh when a check reports new content, running the check on a
 * fixed timer and on manual requests. observeNewContentUpdates merges the ticker with requests
 * from requestRefresh and drops inputs that arrive while an earlier one is still being handled. It
 * runs checkForNewContent on each remaining input and passes each positive result to a collector
 * that shows the snackbar.
 */
package app.ui.components

import androidx.compose.material.SnackbarHostState
import kotlin.time.Duration
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

class NewContentAlertState(
    private val snackbarHostState: SnackbarHostState,
    private val onRefreshClicked: () -> Unit,
    private val checkForNewContent: suspend () -> Boolean,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val pollInterval: Duration
) {
    /**
     * Capacity one keeps at most one pending request, so further requestRefresh calls fail
     * silently until it is consumed; a pending request also survives lifecycle restarts.
     */
    private val refreshChannel = Channel<Unit>(1)
    private val refreshRequests = refreshChannel.receiveAsFlow()

    fun requestRefresh() {
        refreshChannel.trySend(Unit)
    }

    // Drops values that arrive while the collector is still busy with a previous one (don't queue)
    private fun <T> Flow<T>.dropWhileBusy(): Flow<T> = channelFlow {
        // The ignored trySend result is what discards a value when no receiver is waiting on the
        // zero-size buffer.
        this@dropWhileBusy.collect { trySend(it) }
    }.buffer(0)

    private fun pollingTicker(): Flow<Unit> = tickerFlow(pollInterval, pollInterval)

    // Emits once after initialDelay, then once every period
    fun tickerFlow(period: Duration, initialDelay: Duration): Flow<Unit> = flow {
        // With a pollInterval of 30 seconds, checks fire about 30, 60 and 90 seconds after each
        // start.
        delay(initialDelay)
        emit(Unit)
        while (true) {
            delay(period)
            emit(Unit)
        }
    }

    private inner class FilteredNewContentFlow(
        private val source: Flow<Unit>
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect { value ->
                if (checkForNewContent()) {
                    collector.emit(value)
                }
            }
        }
    }

    private inner class NewContentEmitter : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            showSnackbar(snackbarHostState, context, UpdatedContentAvailable(action = onRefreshClicked))
        }
    }

    suspend fun observeNewContentUpdates() {
        // Leaving STARTED cancels this block, and re-entering it restarts the ticker from its
        // initial delay.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val polledInputs = pollingTicker()
            val allInputs = merge(polledInputs, refreshRequests).dropWhileBusy()
            FilteredNewContentFlow(allInputs).collect(NewContentEmitter())
        }
    }
}
