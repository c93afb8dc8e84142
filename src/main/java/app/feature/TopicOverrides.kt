/*
 * Optionally rewrites two topics, matched by their exact display name, into renamed topics with a
 * fixed id value and a fixed one-by-one image, leaving every other topic unchanged. Each override
 * builds a new topic record that keeps most of the source's fields and a new item wrapping it at
 * the source's position. List order and length are preserved. Because the new names differ from
 * the names being matched, running the mapping again on its own output changes nothing more.
 */
package app.feature

import app.content.TopicItem
import app.content4.AspectRatio
import app.content4.TopicItem as Topic

/**
 * Matching is case-sensitive: "everyday" would pass through untouched.
 */
internal fun applyTopicOverrides(source: List<TopicItem>) = source.map { topic ->
    when (topic.name) {
        EVERYDAY -> withLifestyleOverride(topic)
        ARTS_AND_ENTERTAINMENT -> withEntertainmentOverride(topic)
        else -> topic
    }
}

private const val EVERYDAY = "Everyday"

private const val ARTS_AND_ENTERTAINMENT = "Arts & Entertainment"

fun withEntertainmentOverride(topic: TopicItem): TopicItem = withTopicDetails(
    topic = topic,
    newId = "103104972",
    name = "Entertainment",
    media = mapOf(AspectRatio.oneByOne to "https://cdn.example/59e8317c561d6c6a17f123b2ce41dced.jpg")
)

fun withLifestyleOverride(topic: TopicItem): TopicItem = withTopicDetails(
    topic = topic,
    newId = "103104992",
    name = "Lifestyle",
    media = mapOf(AspectRatio.oneByOne to "https://cdn.example/84e3896df42bf9c592701b2308dd98ad.jpg")
)

private fun withTopicDetails(
    topic: TopicItem,
    newId: String,
    name: String,
    media: Map<AspectRatio, String>
): TopicItem {
    val updatedTopic = copyTopic(topic.topic, newId, name, media)
    // The new item keeps the source position but gets the literal false as its second argument
    // instead of any value from the source item.
    return TopicItem(updatedTopic, false, topic.position)
}

/**
 * The record's own id stays in the first slot; newId, the new name and media are placed
 * positionally, so argument order must follow the constructor exactly.
 */
private fun copyTopic(
    topic: Topic,
    newId: String,
    name: String,
    media: Map<AspectRatio, String>
) = Topic(topic.id, topic.variantId, topic.moduleId, name, topic.description, newId, topic.isDefault,
    topic.mandatory, topic.isNews, topic.contentUrl, media, topic.reference)
