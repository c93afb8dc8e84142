/*
 * Describes one notification topic read from remote config, mapping the display_name and topic_id
 * JSON keys onto properties; description may be null.
 */
package au.net.rentatia.common.remoteconfig.remoteconfig.serialization

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RemoteNotificationTopicConfig(
    @SerialName("display_name")
    val displayName: String,
    val description: String?,
    @SerialName("topic_id")
    val topicId: String
)
