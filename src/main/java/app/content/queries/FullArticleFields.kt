/*
 * Defines the full article selection: the teaser scalars plus content genre, a plain-text teaser,
 * a cropped thumbnail, subject taxonomies and author contributors. Each helper list serves one
 * object or list field of fields. The lists that start with __typename pair it with a single
 * type-conditioned fragment, so the nested fields apply only when the returned type matches.
 * Because object properties initialize in declaration order, the helper lists must stay above
 * fields.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaContributorsDefinition
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object FullArticleFields {

    /**
     * Requests only the plainText rendering of teaserText.
     */
    val plainTextFields = listOf(
        CompiledField.Builder(
            "plainText",
            StringScalarType.definition
        ).build()
    )

    /**
     * Brings CropImageQuery.fields into the thumbnail, so the crop list, nested picture and alt
     * text come with it.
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
     * Applied to each entry of the subject list; only CoremediaTaxonomy entries gain
     * TaxonomyFields.fields.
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
     * Each contributor entry gains ContributorItemsQuery.fields only when its __typename is
     * CoremediaContributors.
     */
    val contributorFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaContributors",
            listOf("CoremediaContributors")
        ).selections(ContributorItemsQuery.fields).build()
    )

    /**
     * contentGenre is the one scalar here that ArticleTeaserFields does not request. contributors
     * is the only field with an argument: it is asked for with roleName set to the literal
     * "author". Because Apollo's normalized cache keys a field by its arguments, a contributors
     * list fetched with another role would be stored separately.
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
            "contentGenre",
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
        ).selections(taxonomyFields).build(),
        CompiledField.Builder(
            "contributors",
            CoremediaContributorsDefinition.definition.list().notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    "roleName",
                    "author"
                ).build()
            )
        ).selections(contributorFields).build()
    )

}
