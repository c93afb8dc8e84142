package app.settings.notifications

/**
 * An item of the topics list.
 */
sealed class TopicListItem {
    /**
     * A topic
     */
    data class Topic(
        val topicId: String,
        val name: String,
        val description: String,
        val subscriptionState: SubscriptionState,
    ) : TopicListItem()

    /**
     * A clickable row shown among the topics.
     */
    object StatesRow : TopicListItem()
}
