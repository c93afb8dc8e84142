package app.content4

import app.api.model.RelatedItem
import app.api.model.Reference2

data class AbcEmbeddedMedia(
    val docType: String,
    val id: String) {

    companion object EmbeddedMediaCompanion {

        /**
         * A null input gives null. Both sources map to the same docType and id pair.
         */
        fun fromMedia(content: RelatedItem?): AbcEmbeddedMedia? {
            return content?.let { AbcEmbeddedMedia(it.docType,it.id) }
        }

        fun fromEmbedded(content: Reference2?): AbcEmbeddedMedia? {
            return content?.let { AbcEmbeddedMedia(it.docType,it.id) }
        }
    }
}
