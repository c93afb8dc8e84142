/*
 * Builds a remembered alert state from a snackbar host, two callbacks, a poll interval, the
 * current Context and the current Lifecycle. It then asks that state to refresh on each resume
 * and, while disabled is false, runs its update observation in a coroutine. The composable and its
 * effects share one state instance.
 */
package app.ui.components

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import android.content.Context

@Composable
fun NewContentAlert(
    snackbarHostState: SnackbarHostState,
    onRefreshClicked: () -> Unit,
    checkForNewContent: suspend () -> Boolean,
    disabled: Boolean,
    pollInterval: Duration = 420000L.milliseconds,
) {
    val state = rememberNewContentAlertState(
        snackbarHostState,
        onRefreshClicked,
        checkForNewContent,
        pollInterval,
    )

    // The refresh request is not gated by disabled, so it is still sent on resume while
    // observation is switched off.
    onResumeEffect { state.requestRefresh() }

    // Keyed on state and disabled. Setting disabled to true cancels the running observation, and
    // setting it back to false starts a fresh one.
    LaunchedEffect(state, disabled) {
        if (disabled) return@LaunchedEffect
        state.observeNewContentUpdates()
    }
}

@Composable
fun rememberNewContentAlertState(
    snackbarHostState: SnackbarHostState,
    onRefreshClicked: () -> Unit,
    checkForNewContent: suspend () -> Boolean,
    pollInterval: Duration,
    context: Context = LocalContext.current,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
): NewContentAlertState {
    // A new state is created whenever any key changes, including a different lambda instance for
    // either callback. That also restarts the effect keyed on the state.
    return remember(
        snackbarHostState,
        onRefreshClicked,
        checkForNewContent,
        pollInterval,
        context,
        lifecycle,
    ) {
        NewContentAlertState(
            snackbarHostState = snackbarHostState,
            onRefreshClicked = onRefreshClicked,
            checkForNewContent = checkForNewContent,
            context = context,
            lifecycle = lifecycle,
            pollInterval = pollInterval,
        )
    }
}
