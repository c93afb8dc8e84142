/*
 * Describes the fields fetched for an article teaser as a flat list of scalars plus three nested
 * selections. These are the rich teaser text reduced to plain text, a thumbnail image with crop
 * data, and subject taxonomies. The nested lists are declared above fields because fields reads
 * them, and object properties initialize top to bottom.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object ArticleTeaserFields {

    /**
     * Only the plainText form of the rich text field is requested, so the teaser text arrives as a
     * single nullable string.
     */
    val plainTextFields = listOf(
        CompiledField.Builder(
            "plainText",
            StringScalarType.definition
        ).build()
    )

    /**
     * The image fragment pulls in CropImageQuery.fields, so each image thumbnail brings its crop
     * list, nested picture and alt text.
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
     * The taxonomy fragment applies to each list element. An element whose typename is not
     * CoremediaTaxonomy comes back with only __typename.
     */
    val taxonomyFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaTaxonomy",
            listOf("CoremediaTaxonomy")
        ).selections(TaxonomyFields.fields).build()
    )

    /**
     * Here id, contentType and contentSource carry notNull types, while the dates, URL and teaser
     * title stay nullable. subject is list().notNull(), so the list itself is non-null but its
     * entries may be null, and an empty list is a valid value.
     */
    val fields = listOf(
        CompiledField.Builder(
            "id",
            IdScalarType.definition.notNull()).build(),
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
            "subject",
            CoremediaTaxonomyDefinition.definition.list().notNull()
        ).selections(taxonomyFields).build()
    )
}
