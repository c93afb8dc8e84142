/*
 * Builds the selection for an image with its crops: content type, a non-null list of crop entries,
 * the underlying picture with its own crops, and alt text. Each crop entry is checked by
 * __typename, and only CoremediaCropInfo entries gain RatioUrlKeyValueFields.fields. The image
 * fragments of the teaser and full-article selections reuse fields.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaCropInfoDefinition
import app.content.schema.CoremediaImageDefinition
import app.content.schema.StringScalarType

object CropImageQuery {

    /**
     * Selection used for the crop list that sits directly on the image.
     */
    val cropInfoType = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaCropInfo",
            listOf("CoremediaCropInfo")
        ).selections(RatioUrlKeyValueFields.fields).build()
    )

    val cropInfoFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaCropInfo",
            listOf("CoremediaCropInfo")
        ).selections(RatioUrlKeyValueFields.fields).build()
    )

    /**
     * The nested picture repeats contentType and cropInfo but not alt, and it takes its crops from
     * cropInfoFields. picture itself is nullable, so an image without one returns null there.
     */
    val pictureFields = listOf(
        CompiledField.Builder(
            "contentType",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "cropInfo",
            CoremediaCropInfoDefinition.definition.list().notNull()
        ).selections(cropInfoFields).build()
    )

    val fields = listOf(
        CompiledField.Builder(
            "contentType",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "cropInfo",
            CoremediaCropInfoDefinition.definition.list().notNull()
        ).selections(cropInfoType).build(),
        CompiledField.Builder(
            "picture",
            CoremediaImageDefinition.definition
        ).selections(pictureFields).build(),
        CompiledField.Builder(
            "alt",
            StringScalarType.definition
        ).build()
    )

}
