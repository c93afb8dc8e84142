/*
 * Selection for teaser content: identifiers, titles, genre, timestamps, a thumbnail, subject terms
 * and a target that may be one of six content types. thumbnailLink goes through PictureAltFields,
 * subject through TaxonomyFieldsSized, and target through the same per-type lists that
 * ContentTypeFields uses. With no CoremediaTeaser fragment under target, a teaser pointing at
 * another teaser returns only that target's __typename. That also means this object never refers
 * back to itself during initialization.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object TeaserContentFields {
    /**
     * The thumbnail's crops and alt text are read only when its __typename is CoremediaImage;
     * other types give just __typename.
     */
    private val imageFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
            .selections(PictureAltFields.fields)
            .build(),
    )

    /**
     * Subject entries of type CoremediaTaxonomy read id and name via TaxonomyFieldsSized; entries
     * of any other type return only __typename.
     */
    private val taxonomyFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
            .selections(TaxonomyFieldsSized.fields)
            .build(),
    )

    // Same content types as ContentTypeFields, without CoremediaTeaser.
    private val articleFragments = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaArticle", listOf("CoremediaArticle"))
            .selections(ContributorsSelections.fields)
            .build(),
        CompiledFragment.Builder("CoremediaAudio", listOf("CoremediaAudio"))
            .selections(ProgramFragment.fields)
            .build(),
        CompiledFragment.Builder("CoremediaCollection", listOf("CoremediaCollection"))
            .selections(ArticleSummaryFragment.fields)
            .build(),
        CompiledFragment.Builder("CoremediaExternalLink", listOf("CoremediaExternalLink"))
            .selections(ImageContentFields.fields)
            .build(),
        CompiledFragment.Builder("CoremediaRecipe", listOf("CoremediaRecipe"))
            .selections(ContentSummaryFragment.fields)
            .build(),
        CompiledFragment.Builder("CoremediaVideo", listOf("CoremediaVideo"))
            .selections(ArticleFragment.fields)
            .build(),
    )

    /**
     * Declared after the helper lists so they are already initialized. subject is a non-null list
     * of nullable entries, while thumbnailLink and target are nullable. For example, a target of
     * type CoremediaRecipe returns __typename "CoremediaRecipe" plus the ContentSummaryFragment
     * fields, while a target of type CoremediaImage returns only __typename.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IdScalarType.idScalarType.notNull()).build(),
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("contentSource", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder("canonicalURL", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("shortTeaserTitle", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("teaserTitle", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("thumbnailLink", CoremediaDefinition.definition).selections(imageFragment).build(),
        CompiledField.Builder("contentGenre", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("firstUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("lastUpdated", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("subject", CoremediaTaxonomyDefinition.definition.list().notNull()).selections(taxonomyFragment).build(),
        CompiledField.Builder("title", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("target", CoremediaDefinition.definition).selections(articleFragments).build(),
    )
}
