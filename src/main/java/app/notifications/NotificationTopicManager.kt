package app.notifications

/** The push topics the device can follow, and its subscriptions to them. */
interface NotificationTopicManager {
    fun isSubscribed(topicId: String): Boolean

    /** True when the device now receives the topic's notifications. */
    suspend fun subscribe(topicId: String, source: NotificationSource): Boolean

    /** True when the device no longer receives the topic's notifications. */
    suspend fun unsubscribe(topicId: String, source: NotificationSource): Boolean

    fun getTopics(): List<NotificationTopic>
}
