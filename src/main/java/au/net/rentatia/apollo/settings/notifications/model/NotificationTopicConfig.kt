/*
 * Holds one notification topic as a display name, an optional description and a topic ID, mapped
 * to snake_case JSON keys and serializable.
 */
package au.net.rentatia.apollo.settings.notifications.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class NotificationTopicConfig(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "description") val description: String?,
    @Json(name = "topic_id") val topicId: String,
): Serializable
