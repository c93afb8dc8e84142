/*
 * Open AbcTopic subclass that adds editionId and passes every other argument straight to AbcTopic.
 * Every parameter except editionId defaults to null or false, so callers name only what they need.
 */
package au.net.rentatia.terminus.domain.model

import au.net.rentatia.recommendations.model.RecommendationReference

open class AbcLocalTopic(
    val editionId: String?,
    id: String? = null,
    variantId: String? = null,
    moduleId: String? = null,
    name: String? = null,
    description: String? = null,
    label: String? = null,
    isDefault: Boolean = false,
    mandatory: Boolean = false,
    isNews: Boolean = false,
    contentUrl: String? = null,
    media: Map<AbcAspectRatios, String?>? = null,
    reference: RecommendationReference? = null
) : AbcTopic(id, variantId, moduleId, name, description, label, isDefault, mandatory, isNews, contentUrl, media, reference)
