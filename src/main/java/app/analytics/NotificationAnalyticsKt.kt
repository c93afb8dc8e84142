/*
 * Builds flat string maps of notification and topic properties, and passes maps to Analytics
 * extensions that send the topic subscribe and unsubscribe events. Building and tracking are
 * separate steps: callers build a map first, then hand it to a tracking function, so the tracking
 * functions accept any map.
 */
package app.analytics

import app.notifications.NotificationSource
import app.tracking2.Analytics

fun notificationProperties(
    articleId: String,
    messageId: String,
    topic: String,
    notificationTitle: String,
    notificationBody: String
): Map<String, String> = mapOf(
    "article_id" to articleId,
    "message_id" to messageId,
    "topic" to topic,
    "notification_title" to notificationTitle,
    "notification_body" to notificationBody
)

/**
 * Stores the source's value string, not the enum constant, under the source key.
 */
fun topicSourceProperties(
    topic: String,
    source: NotificationSource
): Map<String, String> = mapOf(
    "topic" to topic,
    "source" to source.value
)

fun topicProperties(topic: String): Map<String, String> = mapOf(
    "topic" to topic
)

/**
 * Yields the same five keys as notificationProperties, each filled from the parameter in the same
 * position.
 */
fun notificationDisplayProperties(
    articleId: String,
    messageId: String,
    topic: String,
    notificationTitle: String,
    notificationBody: String
): Map<String, String> = mapOf(
    "article_id" to articleId,
    "message_id" to messageId,
    "topic" to topic,
    "notification_title" to notificationTitle,
    "notification_body" to notificationBody
)

fun Analytics.trackTopicSubscribe(
    properties: Map<String, String>
) {
    this.trackEvent("noti_topic_subscribe", properties)
}

fun Analytics.trackTopicUnsubscribe(
    properties: Map<String, String>
) {
    this.trackEvent("noti_topic_unsubscribe", properties)
}
