/*
 * Holds a topic's display text, flags, media and content link. fromTopic copies an API Topic into
 * a new item, or returns null when the topic is null. variantId, moduleId and label stay unset
 * there and can be assigned later.
 */
package app.content4

import app.api.model.Topic
import request.ContentReference

open class TopicItem(
        val id: String? = null,
        var variantId: String? = null,
        var moduleId: String? = null,
        val name: String? = null,
        val description: String? = null,
        var label: String? = null,
        val isDefault: Boolean = false,
        val mandatory: Boolean = false,
        val isNews: Boolean = false,
        val contentUrl: String? = null,
        val media: Map<AspectRatio, String>? = null,
        val reference: ContentReference? = null

) {

    /**
     * Builds an item from its id alone; all other fields keep their defaults.
     */
    constructor(topicId: String) : this(
            id = topicId
    )

    companion object {
        fun fromTopic(topic: Topic?): TopicItem? {
            return topic?.let {
                TopicItem(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        isDefault = it.default,
                        mandatory = it.mandatory,
                        isNews = it.news == true,
                        contentUrl = it.links?.getTerminusLink("topiccontent"),
                        media = AspectRatio.mapByRatio(it.images),
                        reference = it.embedded?.request
                )
            }
        }
    }

}
