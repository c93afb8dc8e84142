package au.net.rentatia.terminus.domain.model

import au.net.rentatia.recommendations.model.RecommendationReference
import unnamed.ApiTopic

/**
 * Model for a topic.
 *
 * @param id Topic id
 * @param variantId Module variant id of this topic
 * @param moduleId Module Id of this topic
 * @param name Name of topic
 * @param description Description of topic
 * @param label Topic Label
 * @param isDefault Is Topic Selected By Default?
 * @param mandatory Is Topic Mandatory?
 * @param isNews Is topic news?
 * @param contentUrl content url for news topic
 * @param media Media
 * @param reference Parameters for Recommendations
 */
open class AbcTopic(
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
        val media: Map<AbcAspectRatios, String>? = null,
        val reference: RecommendationReference? = null
) {
    /**
     * Builds a topic from its id alone: the flags default to false and every other field to null.
     */
    constructor(topicId: String) : this(id = topicId)

    companion object {

        /**
         * Create a topic for domain from an API topic.
         *
         * @param topic API topic
         * @return Topic domain object
         */
        @JvmStatic
        fun apiToDomain(topic: ApiTopic?): AbcTopic? {
            topic?.let {
                // variantId, moduleId and label are never set here and stay null. Being vars, they
                // can be assigned after construction.
                return AbcTopic(
                        id = it.getId(),
                        name = it.getName(),
                        description = it.getDescription(),
                        isDefault = it.isDefault(),
                        mandatory = it.isMandatory(),
                        isNews = it.isNews(),
                        contentUrl = it.getAttributes()?.get("topiccontent"),
                        media = AbcAspectRatios.generateImages(it.getImages()),
                        reference = it.getReference()?.getRecommendationReference()
                )
            }
            // Reached only when the API topic is null.
            return null
        }
    }
}
