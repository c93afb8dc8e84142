/*
 * Builds the pieces used for push topic subscriptions: a coroutine scope, the repository
 * implementation wired to its collaborators, and the subscriber.
 */
package app.push.topics

import app.analytics.AnalyticsTracker
import app.config.AppConfig
import app.renrifen.NetworkChecker
import app.notifications.NotificationTopicRepository
import app.preferences.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import push.aws.SnsTopicSubscriber

class NotificationTopicManagerFactory {

    fun createScope(): CoroutineScope {
        // IO dispatcher for network and storage work. SupervisorJob keeps one failed child
        // coroutine from cancelling its siblings or the scope.
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    fun createInstance(
        subscriber: TopicSubscriber,
        networkHelper: NetworkChecker,
        pushConfig: AppConfig.PushConfig,
        preferences: AppPreferences,
        analyticsController: AnalyticsTracker
    ): NotificationTopicRepository {
        return NotificationTopicManagerImpl(subscriber, networkHelper, pushConfig, preferences, analyticsController)
    }

    fun createSubscriber(snsTopicSubscriber: SnsTopicSubscriber): TopicSubscriber {
        // SnsTopicSubscriber is handed back unchanged, typed as the TopicSubscriber interface.
        return snsTopicSubscriber
    }
}
