/*
 * Immutable display model for one topic; imageUrl is null when no one-by-one image exists.
 */
package app.feature

data class TopicViewData(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val isSubscribed: Boolean
)
