/*
 * Selects an image's 1x1 crops under the response key thumb, with each crop's key and the url of
 * every ratio entry in its value list.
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

object CropThumbFields {
    private val urlFields = listOf<CompiledSelection>(
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * The crop's key is nullable; value is a non-null list of nullable entries, each reduced to
     * url.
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
     * The constant ratio "1x1" means every use of this list asks for the square crop. The thumb
     * alias keeps it apart from the feature cropInfo that PictureFields requests beside it on the
     * same image.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "cropInfo",
            CoremediaCropInfoDefinition.definition.list().notNull(),
        )
            .alias("thumb")
            .arguments(listOf(CompiledArgument.Builder("ratio", "1x1").build()))
            .selections(keyValueFields)
            .build(),
    )
}
