/*
 * Holds one list row's data: topic id, title string resource and subscription state.
 */
package app.topics4

import androidx.annotation.StringRes
import app.settings.notifications.SubscriptionState

data class StateTopicSubscription(
    val topicId: String,
    @StringRes val name: Int,
    val subscriptionState: SubscriptionState
)
