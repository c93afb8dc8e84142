package app.content4

import request.ContentReference

/**
 * [TopicItem] that belongs to an edition.
 */
open class Edition(
    val editionId: String?,
    id: String?,
    variantId: String?,
    moduleId: String?,
    name: String?,
    description: String?,
    label: String?,
    isDefault: Boolean,
    mandatory: Boolean,
    isNews: Boolean,
    contentUrl: String?,
    media: Map<AspectRatio, String>?,
    reference: ContentReference?): TopicItem(id, variantId, moduleId, name, description, label, isDefault, mandatory, isNews, contentUrl, media, reference) {
}
