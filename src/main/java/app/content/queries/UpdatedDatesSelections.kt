/*
 * Lists, as Apollo compiled selections, the nullable firstUpdated, lastUpdated and publicationDate
 * strings. These are the same three names as PublicationDatesSelections but held in a separate
 * list, built lazily on first read and returned by getFields.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.StringScalarType

class UpdatedDatesSelections {
    companion object {
        val instance by lazy { UpdatedDatesSelections() }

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
