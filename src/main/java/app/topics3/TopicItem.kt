/*
 * Immutable topic made of an id and a display name.
 */
package app.topics3

public data class TopicItem(
    public final val id: String,
    public final val name: String
)
