/*
 * Pairs a topic's id and title resource with a subscription state to build its list item.
 */
package app.topics4

import app.settings.notifications.SubscriptionState

fun StateTopic.toTopicState(subscriptionState: SubscriptionState): StateTopicSubscription {
  return StateTopicSubscription(getTopicId(), titleStringRes, subscriptionState)
}
