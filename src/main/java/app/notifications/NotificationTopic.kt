/*
 * Holds one notification topic's display name, optional description and identifier.
 */
package app.notifications

data class NotificationTopic(val displayName: String, val description: String?, val topicId: String)
