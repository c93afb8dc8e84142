/*
 * Tracks push topic subscriptions. A topic ARN is built from a configured prefix, the
 * TopicSubscriber is called, and the returned subscription ARNs are kept in preferences. Whether a
 * topic is subscribed is read only from those stored ARNs. Subscribe and unsubscribe both need the
 * network and log DescribedException as a false result. Successful changes are tracked in
 * analytics.
 */
package app.push.topics

import analytics.events.NotificationSettingEvent
import app.analytics.AnalyticsTracker
import app.base.RemoteConfig
import app.config.AppConfig
import app.renrifen.NetworkChecker
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import app.preferences.AppPreferences
import content.DescribedException

internal class NotificationTopicManagerImpl(
    private val subscriber: TopicSubscriber,
    private val networkHelper: NetworkChecker,
    private val pushConfig: AppConfig.PushConfig,
    private val preferences: AppPreferences,
    private val analyticsController: AnalyticsTracker
) : NotificationTopicRepository {

    override fun isSubscribed(topicId: String): Boolean {
        return findSubscriptionArn(topicId) != null
    }

    override suspend fun subscribe(topicId: String, source: NotificationSource): Boolean {
        if (!networkHelper.isNetworkAvailable()) {
            return false
        }
        return try {
            // On success the returned ARN is stored, an enabled event is tracked and true is
            // returned. Exceptions other than DescribedException propagate to the caller.
            subscriber.subscribe(topicArnFor(topicId)).also { arn ->
                preferences.addSubscription(arn)
                analyticsController.trackNotificationEnabled(NotificationSettingEvent(topicId, source.value, true, 0.0))
            } != null
        } catch (e: DescribedException) {
            analyticsController.logMessage("Error subscribing to topic $topicId. Details: ${e.message ?: e.error.description}")
            false
        }
    }

    override suspend fun unsubscribe(topicId: String, source: NotificationSource): Boolean {
        // A topic with no stored ARN counts as already unsubscribed, so this returns true even
        // offline.
        if (findSubscriptionArn(topicId) == null) return true
        if (!networkHelper.isNetworkAvailable()) return false
        return try {
            val subscriptionArn = findSubscriptionArn(topicId)!!
            subscriber.unsubscribe(subscriptionArn)
            // The stored ARN is removed only after the remote unsubscribe returns. If that call
            // throws, the ARN stays and isSubscribed still reports true.
            preferences.removeSubscription(subscriptionArn)
            analyticsController.trackNotificationEnabled(NotificationSettingEvent(topicId, source.value, false, 0.0))
            true
        } catch (e: DescribedException) {
            analyticsController.logMessage("Error unsubscribing from topic $topicId. Details: ${e.message ?: e.error.description}")
            false
        }
    }

    /**
     * Rebuilt from RemoteConfig on every access.
     */
    override val topics: List<NotificationTopic> get() {
        return RemoteConfig.availablePushNotificationTopics.map {
            NotificationTopic(displayName = it.displayName, description = it.description, topicId = it.topicId)
        }
    }

    /**
     * For example, prefix "p-" and topicId "news" give "p-news".
     */
    private fun topicArnFor(topicId: String): String {
        return "${pushConfig.snsTopicPrefix}$topicId"
    }

    private fun findSubscriptionArn(topicId: String): String? {
        val topicArn = topicArnFor(topicId)
        // The trailing colon keeps "p-news" from matching a stored "p-newsletter:abc", while
        // "p-news:abc" matches. The first match found is returned.
        val subscriptionIdPrefix = "${topicArn}:"
        return preferences.getSubscriptionArns().find {
            it.startsWith(subscriptionIdPrefix)
        }
    }
}
