/*
 * Holds one notification topic read from JSON. The @Json names map snake_case keys, and only
 * description may be null.
 */
package au.net.rentatia.apollo.settings.notifications.model

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.Json
import unnamed.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NotificationTopic(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "description") val description: String?,
    @Json(name = "topic_id") val topicId: String
) : Serializable
