/*
 * Describes, as Apollo compiled selections, the fields read for a content detail: identity and
 * source fields that the schema marks non-null, optional dates, URL and teaser title, a rich-text
 * teaser reduced to its plain text, a thumbnail link and a duration. The companion holds the
 * lists. fields is built on its first read and pulls in plainTextFields (lazy) and thumbnailFields
 * (eager, so already set when the companion loads). getFields returns the companion list, so every
 * instance, the shared lazy one included, gives the same list.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.IdScalarType
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

class ContentDetailSelections {
    companion object {
        val instance by lazy { ContentDetailSelections() }

        /**
         * Set as a constant rather than counted from fields, so adding or removing entries leaves
         * it unchanged.
         */
        const val fieldCount = 8

        /**
         * Only id, contentType and contentSource are wrapped in notNull, so the response is
         * expected to carry them. The other seven entries may come back null.
         */
        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("firstUpdated", StringScalarType.type).build(),
                CompiledField.Builder("lastUpdated", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURL", StringScalarType.type).build(),
                CompiledField.Builder("teaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("teaserText", CoremediaRichTextFieldDefinition.type)
                    .selections(plainTextFields)
                    .build(),
                CompiledField.Builder("thumbnailLink", CoremediaDefinition.type)
                    .selections(thumbnailFields)
                    .build(),
                CompiledField.Builder("duration", IntScalarType.type).build()
            )
        }

        val plainTextFields: List<CompiledSelection> by lazy {
            listOf(CompiledField.Builder("plainText", StringScalarType.type).build())
        }

        /**
         * This list is eager, unlike fields. It is built when the companion is first loaded, so
         * PictureFields.fields is read at that point. The teaserText entry above is
         * rich text, and only its plainText child is selected.
         */
        val thumbnailFields: List<CompiledSelection> =
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder(
                    "CoremediaImage",
                    listOf("CoremediaImage")
                ).selections(PictureFields.fields)
                    .build()
            )
    }

    fun getFields() = fields
}
