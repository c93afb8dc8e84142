/*
 * Builds a topic from the given name and a fixed id.
 */
package app.topics3

public fun createTopicItem(name: String): TopicItem {
    return TopicItem(id = "123456", name = name)
}
