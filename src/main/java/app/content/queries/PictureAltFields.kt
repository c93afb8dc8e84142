/*
 * Selects an image's content type, its crops, a nested picture with its own crops, and alt text.
 * Each crop level pairs __typename with a CoremediaCropInfo fragment that reads key, ratio and url
 * through RatioUrlKeyValueSizedFields. ImageContentFields and TeaserContentFields use this list as
 * the body of their image fragments.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaCropInfoDefinition
import app.content.schema.CoremediaImageDefinition
import app.content.schema.StringScalarType

object PictureAltFields {
    /**
     * Crop fields apply only when an entry's __typename is CoremediaCropInfo. No key or ratio
     * argument is passed, unlike in CropThumbFields and CropFeatureFields.
     */
    private val cropInfoFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaCropInfo", listOf("CoremediaCropInfo"))
            .selections(RatioUrlKeyValueSizedFields.fields)
            .build(),
    )

    // The nested picture's cropInfo repeats the same typed CoremediaCropInfo fragment.
    private val cropInfoTypenameFields = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaCropInfo", listOf("CoremediaCropInfo"))
            .selections(RatioUrlKeyValueSizedFields.fields)
            .build(),
    )

    /**
     * Nested picture level: contentType and crops only. It has no alt and no further picture, so
     * the tree stops one level down.
     */
    private val pictureFields = listOf<CompiledSelection>(
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("cropInfo", CoremediaCropInfoDefinition.definition.list().notNull())
            .selections(cropInfoTypenameFields)
            .build(),
    )

    /**
     * Must follow the private lists it reads so they are initialized first. picture and alt may be
     * null; contentType and cropInfo are typed non-null.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("cropInfo", CoremediaCropInfoDefinition.definition.list().notNull())
            .selections(cropInfoFragment)
            .build(),
        CompiledField.Builder("picture", CoremediaImageDefinition.definition).selections(pictureFields).build(),
        CompiledField.Builder("alt", StringScalarType.stringScalarType).build(),
    )
}
