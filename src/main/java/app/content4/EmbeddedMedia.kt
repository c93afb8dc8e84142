/*
 * Reduces a RelatedItem or a MediaReference to its docType and id pair, so both sources become the
 * same kind of EmbeddedMedia value. Either factory returns null for null input.
 */
package app.content4

import app.api.model.RelatedItem
import app.api.model.MediaReference

data class EmbeddedMedia(
    val docType: String,
    val id: String) {

    companion object EmbeddedMediaCompanion {

        fun fromRelated(content: RelatedItem?): EmbeddedMedia? {
            return content?.let { EmbeddedMedia(it.docType,it.id) }
        }

        fun fromMedia(content: MediaReference?): EmbeddedMedia? {
            return content?.let { EmbeddedMedia(it.docType,it.id) }
        }
    }
}
