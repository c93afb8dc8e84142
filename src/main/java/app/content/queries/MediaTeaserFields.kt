/*
 * Describes a teaser for timed media: id, content type and source, update dates, canonical URL,
 * title, plain teaser text, a cropped thumbnail and an integer duration. The nested lists come
 * first since fields reads them while the object initializes.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.IdScalarType
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object MediaTeaserFields {

    /**
     * teaserText is a rich text field; asking only for plainText keeps the value a single nullable
     * string.
     */
    val plainTextFields = listOf(
        CompiledField.Builder(
            "plainText",
            StringScalarType.definition
        ).build()
    )

    /**
     * thumbnailLink is typed by CoremediaDefinition, so __typename decides whether the
     * CropImageQuery fields (crop list, picture and alt) are read. A non-image target yields the
     * typename alone.
     */
    val imageFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaImage",
            listOf("CoremediaImage")
        ).selections(CropImageQuery.fields).build()
    )

    /**
     * duration is a nullable Int, so a teaser without a duration returns null rather than zero.
     */
    val fields = listOf(
        CompiledField.Builder(
            "id",
            IdScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "contentType",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "contentSource",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "firstUpdated",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "lastUpdated",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "canonicalURL",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "teaserTitle",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "teaserText",
            CoremediaRichTextFieldDefinition.definition
        ).selections(plainTextFields).build(),
        CompiledField.Builder(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).selections(imageFields).build(),
        CompiledField.Builder(
            "duration",
            IntScalarType.definition
        ).build()
    )
}
