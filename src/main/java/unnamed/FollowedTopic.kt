package unnamed

import app.settings.notifications.SubscriptionState

/** A topic the user follows: its name and the state of the user's subscription to it. */
interface FollowedTopic {
    val name: String
    val subscription: SubscriptionState
}
