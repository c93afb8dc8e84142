package unnamed

import android.content.Context
import app.base.ApolloComponent
import app.notifications.NotificationSource
import app.notifications.NotificationTopicRepository
import au.net.rentatia.apollo.base.ApolloApplication
import content.NotificationTopic
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Subscribes and unsubscribes a [NotificationTopic] through the app's topic manager (SNS), whose
 * topic id is the topic's SNS suffix; [callback] is told on the main thread whether it worked.
 */
class NotificationsRepositoryImpl(private val topics: NotificationTopicRepository) : NotificationsRepository {
    private val scope = MainScope()

    fun isEnabled(type: NotificationTopic): Boolean = topics.isSubscribed(type.snsTopicSuffix)

    fun enable(type: NotificationTopic, callback: (Boolean) -> Unit) {
        scope.launch { callback(topics.subscribe(type.snsTopicSuffix, NotificationSource.SETTINGS)) }
    }

    fun disable(type: NotificationTopic, callback: (Boolean) -> Unit) {
        scope.launch { callback(topics.unsubscribe(type.snsTopicSuffix, NotificationSource.SETTINGS)) }
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = NotificationsRepositoryImpl(
            ((context.applicationContext as ApolloApplication).generatedComponent() as ApolloComponent).notificationTopicManager
        )
    }
}
