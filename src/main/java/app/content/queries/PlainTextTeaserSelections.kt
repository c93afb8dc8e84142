/*
 * Lists, as Apollo compiled selections, the link and teaser fields of a teasable item: canonical
 * URI and URL, both teaser titles, and the rich-text teaserText, from which only plainText is
 * selected. TeasableSelections places this list inside its CoremediaTeasable fragments. fields can
 * name plainTextFields, declared below it, because both are lazy.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.StringScalarType

class PlainTextTeaserSelections {
    companion object {
        val instance by lazy { PlainTextTeaserSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("canonicalURI", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURL", StringScalarType.type).build(),
                CompiledField.Builder("shortTeaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("teaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("teaserText", CoremediaRichTextFieldDefinition.type)
                    .selections(plainTextFields)
                    .build()
            )
        }

        val plainTextFields: List<CompiledSelection> by lazy {
            listOf(CompiledField.Builder("plainText", StringScalarType.type).build())
        }
    }

    fun getFields() = fields
}
