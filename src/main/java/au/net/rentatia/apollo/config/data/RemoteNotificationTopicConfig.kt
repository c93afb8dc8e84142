/*
 * Holds one remote notification topic, decoded by kotlinx.serialization from the snake_case keys
 * display_name and topic_id; only description may be null.
 */
package au.net.rentatia.apollo.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteNotificationTopicConfig (
    @SerialName("display_name")
    val displayName: String,
    val description: String?,
    @SerialName("topic_id")
    val topicId: String,
) {
    companion object
}
