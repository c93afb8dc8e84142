/*
 * Immutable group holding an id, a title and an ordered topic list.
 */
package app.topics3

public data class TopicGroupItem(
    public final val id: String,
    public final val title: String,
    public final val topicItems: List<TopicItem>
)
