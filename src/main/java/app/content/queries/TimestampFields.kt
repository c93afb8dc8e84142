/*
 * Selects just the nullable firstUpdated and lastUpdated strings, the same pair the larger content
 * selections in this package list inline.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.StringScalarType

object TimestampFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("firstUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("lastUpdated", StringScalarType.stringScalarType).build(),
    )
}
