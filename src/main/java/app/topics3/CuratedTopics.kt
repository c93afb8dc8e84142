package app.topics3

/**
 * Builds a fixed group titled Curated section holding Business, Lifestyle and Politics, all with
 * hardcoded ids.
 */
public fun createCuratedSection(): TopicGroupItem {
    val topic1 = createTopicItem("Business")
    val topic2 = createTopicItem("Lifestyle")
    val topic3 = createTopicItem("Politics")
    return TopicGroupItem(
        id = "123456",
        title = "Curated section",
        topicItems = listOf(topic1, topic2, topic3)
    )
}
