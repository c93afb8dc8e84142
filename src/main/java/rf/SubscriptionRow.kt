/*
 * Builds accessibility semantics for a subscription row from its SubscriptionState. Two composable
 * helpers map each state to localized text: an action label, which is absent while updating, and a
 * state description. withToggleClick merges descendants and registers a click action that asks for
 * the opposite checked state. withStateSemantics replaces descendant semantics with only the state
 * description.
 */
package rf

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import app.resources.StringResources
import app.settings.notifications.SubscriptionState
import app.settings.notifications.toCheckedState

@Composable
fun subscriptionActionText(subscriptionState: SubscriptionState): String? {
    return when (subscriptionState) {
        // Null leaves the click action without a label while an update is in progress.
        SubscriptionState.Updating -> null
        SubscriptionState.Subscribed -> stringResource(StringResources.subscription_row_action_unsubscribe)
        SubscriptionState.Unsubscribed -> stringResource(StringResources.subscription_row_action_subscribe)
    }
}

@Composable
fun subscriptionStateText(subscriptionState: SubscriptionState): String {
    return when (subscriptionState) {
        SubscriptionState.Updating -> stringResource(StringResources.subscription_row_state_updating)
        SubscriptionState.Subscribed -> stringResource(StringResources.subscription_row_state_subscribed)
        SubscriptionState.Unsubscribed -> stringResource(StringResources.subscription_row_state_unsubscribed)
    }
}

@Composable
fun Modifier.withToggleClick(subscriptionState: SubscriptionState, onClick: (Boolean) -> Unit): Modifier {
    // stringResource is composable, so the label is resolved here, because the semantics block
    // below is not composable.
    val actionText = subscriptionActionText(subscriptionState)

    return this.then(
        Modifier.semantics(mergeDescendants = true) {
            setToggleSemantics(actionText, onClick, subscriptionState, this)
        }
    )
}

private fun setToggleSemantics(
    text: String?,
    onClick: (Boolean) -> Unit,
    subscriptionState: SubscriptionState,
    semantics: SemanticsPropertyReceiver,
) {
    semantics.onClick(label = text,
        action = { invokeToggle(onClick, subscriptionState) })
}

private fun invokeToggle(
    onClick: (Boolean) -> Unit,
    subscriptionState: SubscriptionState,
): Boolean {
    // Requests the opposite of the current state; false while the state is unknown.
    val checkedState = subscriptionState.toCheckedState()
    // With checkedState true, onClick gets false; with false, it gets true; with null, null ==
    // true is false, so it also gets false.
    onClick(checkedState?.not() == true)
    // Returning true reports the click action as handled.
    return true
}

@Composable
fun Modifier.withStateSemantics(
    subscriptionState: SubscriptionState,
): Modifier {
    val subscriptionStateDescription = subscriptionStateText(subscriptionState)

    // Drops the descendants' semantics, so only this state description is announced for the
    // element.
    return this.then(
        Modifier.clearAndSetSemantics {
            setStateDescription(subscriptionStateDescription, this)
        }
    )
}

private fun setStateDescription(
    subscriptionStateDescription: String,
    semantics: SemanticsPropertyReceiver,
) {
    semantics.stateDescription = subscriptionStateDescription
}
