/*
 * Lists, as Apollo compiled selections, the source, type, canonical link, importance, info source
 * and language fields of a content item. contentSource and contentType are non-null and the rest
 * are nullable. lazy uses Kotlin's default synchronized mode, so concurrent first reads build the
 * list once, and getFields returns that same list.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

class ContentMetadataSelections {
    companion object {
        val instance by lazy { ContentMetadataSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(

                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),

                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),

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
