/*
 * Converts topic data for the UI: a Boolean becomes Subscribed or Unsubscribed, each list item
 * becomes its lazy-list key (its topicId, or STATES_ROW for any non-Topic item), and a
 * SubscriptionState becomes either a nullable checked value or a ToggleableState.
 */
package app.settings.notifications

import androidx.compose.ui.state.ToggleableState

// Conversions of TopicList data types to:

// 1) subscription states
fun Boolean.toSubscriptionState(): SubscriptionState =
    if (this) {
        SubscriptionState.Subscribed
    } else {
        SubscriptionState.Unsubscribed
    }

// 2) lazy list keys

fun TopicListItem.topicIdOrStatesRow() = when (this) {
    is TopicListItem.Topic -> this.topicId
    else -> "STATES_ROW"
}

// 3) switch values

fun SubscriptionState.toCheckedState(): Boolean? =
    when (this) {
        SubscriptionState.Subscribed -> true
        SubscriptionState.Unsubscribed -> false
        SubscriptionState.Updating -> null
    }

fun SubscriptionState.toSwitchState(): ToggleableState =
    when (this) {
        SubscriptionState.Subscribed -> ToggleableState.On
        SubscriptionState.Unsubscribed -> ToggleableState.Off
        // Updating yields Indeterminate, so the switch shows neither On nor Off.
        SubscriptionState.Updating -> ToggleableState.Indeterminate
    }
