/*
 * Lists three nullable string fields, the first and last update and the publication date, as
 * Apollo compiled selections. ContentRecipeSelections and VideoSelections place this list inside a
 * type-conditioned fragment.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.StringScalarType

class PublicationDatesSelections {
    companion object {
        val instance by lazy { PublicationDatesSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("firstUpdated", StringScalarType.type).build(),
                CompiledField.Builder("lastUpdated", StringScalarType.type).build(),
                CompiledField.Builder("publicationDate", StringScalarType.type).build()
            )
        }
    }

    fun getFields() = fields
}
