/*
 * Remote service that subscribes, unsubscribes and registers push tokens.
 */
package app.push.topics

interface TopicSubscriber {
    suspend fun subscribe(topicIdentifier: String): String

    suspend fun unsubscribe(subscriptionIdentifier: String)

    suspend fun registerToken(fcmToken: String)
}
