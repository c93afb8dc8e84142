/*
 * Assembles the selection for a teasable item whose concrete type is unknown until the response
 * arrives. Four shared scalars always come first, then fragments add fields by __typename. An
 * article or audio gets its full field set, every listed teasable type gets the plain-text teaser
 * fields, and teasers, videos and recipes get their own extra sets. When several fragments match,
 * as for an article, their selections merge.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object TeasableFields {

    /**
     * __typename comes first and is non-null because every fragment choice depends on it. The
     * CoremediaTeasable fragment lists 23 possible types, and a type absent from that list is not
     * matched by it. Such a type receives no PlainTextTeaserSelections.fields, so a new teasable
     * type has to be added to that list.
     */
    val fields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "id",
            IdScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "contentSource",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "contentType",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).selections(ArticleFields2.fields).build(),
        CompiledFragment.Builder(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).selections(AudioFields.fields).build(),
        // Shared fragment that applies to every teasable content type
        CompiledFragment.Builder(
            "CoremediaTeasable",
            listOf(
                "CoremediaArticle",
                "CoremediaAudio",
                "CoremediaBook",
                "CoremediaCollection",
                "CoremediaDownloadObject",
                "CoremediaExternalLink",
                "CoremediaFeed",
                "CoremediaFilm",
                "CoremediaGallery",
                "CoremediaGame",
                "CoremediaGroup",
                "CoremediaHTMLFragment",
                "CoremediaImage",
                "CoremediaInteractive",
                "CoremediaMap",
                "CoremediaPerson",
                "CoremediaProgram",
                "CoremediaRecipe",
                "CoremediaSeries",
                "CoremediaTeaser",
                "CoremediaTicker",
                "CoremediaTrack",
                "CoremediaVideo"
            )
        ).selections(PlainTextTeaserSelections.fields).build(),
        CompiledFragment.Builder(
            "CoremediaTeaser",
            listOf("CoremediaTeaser")
        ).selections(TeasableSelections.fields).build(),
        CompiledFragment.Builder(
            "CoremediaVideo",
            listOf("CoremediaVideo")
        ).selections(VideoSelections.fields).build(),
        CompiledFragment.Builder(
            "CoremediaRecipe",
            listOf("CoremediaRecipe")
        ).selections(ContentRecipeSelections.fields).build()
    )
}
