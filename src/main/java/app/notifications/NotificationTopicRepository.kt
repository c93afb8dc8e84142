/*
 * Declares the topic list, a synchronous subscription check, and suspending subscribe and
 * unsubscribe calls tagged with their source.
 */
package app.notifications

interface NotificationTopicRepository {

    val topics: List<NotificationTopic>

    fun isSubscribed(topicId: String): Boolean

    suspend fun subscribe(topicId: String, source: NotificationSource): Boolean

    suspend fun unsubscribe(topicId: String, source: NotificationSource): Boolean

}
