/*
 * Selects a crop entry's key and the ratio and url of each entry in its value list;
 * PictureAltFields reads its crop data through this list.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaRatioInfoDefinition
import app.content.schema.StringScalarType

object RatioUrlKeyValueSizedFields {
    /**
     * ratio and url are nullable, so either may be absent on an entry.
     */
    private val ratioUrlFields = listOf<CompiledSelection>(
        CompiledField.Builder("ratio", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * key is nullable; value is typed as a non-null list of nullable ratio entries.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("key", StringScalarType.stringScalarType).build(),
        CompiledField.Builder(
            "value",
            CoremediaRatioInfoDefinition.definition.list().notNull(),
        )
            .selections(ratioUrlFields)
            .build(),
    )
}
