/*
 * Domain reference holding a document type and an id. Two apiToDomain overloads map
 * ApiEmbeddedContent and ApiEmbeddedMediaItem the same way, and each returns null for null input.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiEmbeddedContent
import unnamed.ApiEmbeddedMediaItem

data class AbcEmbeddedMedia(
    val docType: String,
    val id: String
) {
    companion object {
        @JvmStatic
        fun apiToDomain(content: ApiEmbeddedContent?): AbcEmbeddedMedia? {
            // Handle and exit early condition
            if (content == null) {
                return null
            }

            return AbcEmbeddedMedia(
                content.docType,
                content.id
            )
        }

        @JvmStatic
        fun apiToDomain(content: ApiEmbeddedMediaItem?): AbcEmbeddedMedia? {
            // Handle and exit early condition
            if (content == null) {
                return null
            }

            return AbcEmbeddedMedia(
                content.docType,
                content.id
            )
        }
    }
}
