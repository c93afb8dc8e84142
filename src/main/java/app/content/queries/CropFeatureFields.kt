/*
 * Selects an image's 16x9 crops under the response key feature, with each crop's key and the url
 * of every ratio entry in its value list.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaCropInfoDefinition
import app.content.schema.CoremediaRatioInfoDefinition
import app.content.schema.StringScalarType

object CropFeatureFields {
    private val urlFields = listOf<CompiledSelection>(
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * key is nullable, and value is a non-null list of nullable ratio entries.
     */
    private val keyValueFields = listOf<CompiledSelection>(
        CompiledField.Builder("key", StringScalarType.stringScalarType).build(),
        CompiledField.Builder(
            "value",
            CoremediaRatioInfoDefinition.definition.list().notNull(),
        )
            .selections(urlFields)
            .build(),
    )

    /**
     * The alias lets this cropInfo share a selection set with CropThumbFields' cropInfo. Without
     * it, both would answer under cropInfo with different ratio arguments, and GraphQL rejects
     * such a conflict. In PictureFields this gives the keys thumb (1x1) and feature (16x9).
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "cropInfo",
            CoremediaCropInfoDefinition.definition.list().notNull(),
        )
            .alias("feature")
            .arguments(listOf(CompiledArgument.Builder("ratio", "16x9").build()))
            .selections(keyValueFields)
            .build(),
    )
}
