/*
 * Selects a taxonomy term's non-null id and nullable name; TeaserContentFields reads its subject
 * entries with this list.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object TaxonomyFieldsSized {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IdScalarType.idScalarType.notNull()).build(),
        CompiledField.Builder("name", StringScalarType.stringScalarType).build(),
    )
}
