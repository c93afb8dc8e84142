/*
 * Per-row subscription status, with Updating while a change runs.
 */
package app.settings.notifications

enum class SubscriptionState {
    Subscribed,
    Unsubscribed,
    Updating
}
