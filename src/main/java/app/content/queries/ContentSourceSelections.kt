/*
 * Lists, as Apollo compiled selections, the ContentMetadataSelections scalars plus contentGenre.
 * contentSource and contentType are non-null, followed by nullable genre, canonical URL and URI,
 * importance, info source and language. The lazy fields list is created on first access and shared
 * by every caller through getFields.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

class ContentSourceSelections {
    companion object {
        val instance by lazy { ContentSourceSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentGenre", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURL", StringScalarType.type).build(),
                CompiledField.Builder("canonicalURI", StringScalarType.type).build(),
                CompiledField.Builder("importance", IntScalarType.type).build(),
                CompiledField.Builder("infoSource", StringScalarType.type).build(),
                CompiledField.Builder("lang", StringScalarType.type).build()
            )
        }
    }

    fun getFields() = fields
}
