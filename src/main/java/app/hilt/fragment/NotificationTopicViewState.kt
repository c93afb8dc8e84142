/*
 * Carries a topic's id, title resource and current subscription state for display.
 */
package app.hilt.fragment

import app.renrifen.StringResource
import app.settings.notifications.SubscriptionState

data class NotificationTopicViewState(
    val topicId: String,
    val title: StringResource,
    val subscriptionState: SubscriptionState
)
