/*
 * Lists, as Apollo compiled selections, eight nullable scalars for a teaser: three title variants,
 * language, info source, importance, and the canonical URL and URI. None is wrapped in notNull, so
 * any of them may be absent from a result. The list is built lazily once and returned by
 * getFields.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

class ContentTeaserSelections {
    companion object {
        val instance by lazy { ContentTeaserSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("title", StringScalarType.type).build(),
                CompiledField.Builder("teaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("shortTeaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("lang", StringScalarType.type).build(),
                CompiledField.Builder("infoSource", StringScalarType.type).build(),
                CompiledField.Builder("importance", IntScalarType.type).build(),
                CompiledField.Builder("canonicalURL", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURI", StringScalarType.type).build()
            )
        }
    }

    fun getFields() = fields

}
