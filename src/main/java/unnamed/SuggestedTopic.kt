package unnamed

import app.settings.notifications.SubscriptionState

/** A topic suggested to the user: its name and the state of the user's subscription to it. */
interface SuggestedTopic {
    val name: String
    val subscription: SubscriptionState
}
