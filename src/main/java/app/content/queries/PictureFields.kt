/*
 * Builds selections for an image and its nested picture, requesting both the 1x1 thumb crops and
 * the 16x9 feature crops. It does this by placing CropThumbFields and CropFeatureFields in two
 * CoremediaImage fragments at each level.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaImageDefinition
import app.content.schema.StringScalarType

// Resolves a picture and its cropInfo data.
object PictureFields {
    /**
     * Both fragments share the CoremediaImage condition, so an image reference gets thumb and
     * feature merged into one object, while a non-image reference gets only __typename.
     */
    private val pictureRefFields = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(CropThumbFields.fields)
            .build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(CropFeatureFields.fields)
            .build(),
    )

    /**
     * The outer level adds __typename and contentType before the same two fragments, then goes one
     * step into picture. picture is nullable, so a missing nested image leaves only the outer
     * crops.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(CropThumbFields.fields)
            .build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(CropFeatureFields.fields)
            .build(),
        CompiledField.Builder("picture", CoremediaImageDefinition.definition).selections(pictureRefFields).build(),
    )
}
