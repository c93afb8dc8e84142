package app.topics4.ui

import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.Role
import app.settings.notifications.SubscriptionState
import app.settings.notifications.toSwitchState

/**
 * Makes a topic row toggle its subscription: a tap asks for the opposite of the current state.
 * While a change is [SubscriptionState.Updating] the row takes no taps.
 */
fun Modifier.toggleableSubscription(state: SubscriptionState, onSubscriptionChanged: (Boolean) -> Unit): Modifier =
    triStateToggleable(
        state = state.toSwitchState(),
        enabled = state != SubscriptionState.Updating,
        role = Role.Switch,
        onClick = { onSubscriptionChanged(state != SubscriptionState.Subscribed) },
    )

/** Tells accessibility services the subscription's state, an update in progress included. */
fun Modifier.withStateSemantics(state: SubscriptionState): Modifier =
    semantics { stateDescription = state.name }
