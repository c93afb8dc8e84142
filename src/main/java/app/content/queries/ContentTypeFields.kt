/*
 * Maps each Coremedia content type that a polymorphic field may return to the selection list used
 * to read that type's data, so one shared list serves every place this choice is needed.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.StringScalarType

// Type-specific selections for each Coremedia content type.
object ContentTypeFields {
    /**
     * The runtime compares the non-null __typename with each fragment's type condition. The seven
     * conditions are distinct, so a returned object matches at most one fragment. An object of any
     * other type, for example CoremediaImage, comes back with only __typename.
     */
    val fields: List<CompiledSelection> = listOf(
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
        CompiledFragment.Builder("CoremediaTeaser", listOf("CoremediaTeaser"))
            .selections(TeaserContentFields.fields)
            .build(),
        CompiledFragment.Builder("CoremediaVideo", listOf("CoremediaVideo"))
            .selections(ArticleFragment.fields)
            .build(),
    )
}
