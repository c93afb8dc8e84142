/*
 * Builds a constant Apollo selection tree for an article record: scalar metadata, a rich-text
 * teaser reduced to plain text, a thumbnail, subject taxonomy entries and the author contributors.
 * Small private lists are built first and the public fields list nests them under object-typed
 * fields. Deeper levels come from CropImageQuery, TaxonomyFields and ContributorItemsQuery. Each
 * polymorphic child pairs a non-null __typename with an inline fragment, so the fragment's fields
 * are read only when the returned type matches its condition.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaContributorsDefinition
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object ArticleFields {
    /**
     * From teaserText only plainText is selected, so no other representation of the rich text
     * reaches the response.
     */
    private val plainTextFields = listOf<CompiledSelection>(
        CompiledField.Builder("plainText", StringScalarType.stringScalarType).build(),
    )

    /**
     * A thumbnailLink whose __typename is not CoremediaImage yields only __typename, because the
     * CropImageQuery fields sit inside the CoremediaImage fragment.
     */
    private val imageFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(CropImageQuery.fields)
            .build(),
    )

    /**
     * Subject entries read id and name through TaxonomyFields only when they are CoremediaTaxonomy
     * objects.
     */
    private val taxonomyFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
            .selections(TaxonomyFields.fields)
            .build(),
    )

    private val contributorsFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaContributors", listOf("CoremediaContributors"))
            .selections(ContributorItemsQuery.fields)
            .build(),
    )

    /**
     * This list must stay below the helper lists: Kotlin initializes an object's properties top to
     * bottom, so a helper declared after it would still be null when handed to selections().
     * subject and contributors are typed as non-null lists whose items may be null. The constant
     * roleName argument "author" is part of the contributors field's identity, so Apollo keys it
     * as contributors with roleName "author", apart from any other roleName.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IdScalarType.idScalarType.notNull()).build(),
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("contentSource", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("firstUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("lastUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("canonicalURL", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("teaserTitle", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("contentGenre", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("teaserText", CoremediaRichTextFieldDefinition.definition).selections(plainTextFields).build(),
        CompiledField.Builder("thumbnailLink", CoremediaDefinition.definition).selections(imageFragment).build(),
        CompiledField.Builder("subject", CoremediaTaxonomyDefinition.definition.list().notNull()).selections(taxonomyFragment).build(),
        CompiledField.Builder(
            "contributors",
            CoremediaContributorsDefinition.definition.list().notNull(),
        )
            .arguments(listOf(CompiledArgument.Builder("roleName", "author").build()))
            .selections(contributorsFragment)
            .build(),
    )
}
