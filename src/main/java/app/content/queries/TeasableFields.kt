package app.content.queries

import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

/**
 * Article, Audio, Teaser, Video and Recipe each get their own entry in addition to the shared
 * teasable one. Those types therefore receive both PlainTextTeaserSelections and their
 * type-specific list.
 */
object TeasableFields {

    /**
     * "__typename" comes first so a response names its concrete type before any type-conditioned
     * entry applies. A new type missing from the teasable name list gets only the four plain
     * fields.
     */
    val fields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "id",
            s_2.b(
                IdScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "contentSource",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "contentType",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).b(ArticleFields2.fields).a(),
        r_2.a_2(
            "CoremediaAudio",
            listOf("CoremediaAudio")
        ).b(AudioFields.fields).a(),
        // Shared fragment that applies to every teasable content type
        r_2.a_2(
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
        ).b(PlainTextTeaserSelections.fields).a(),
        r_2.a_2(
            "CoremediaTeaser",
            listOf("CoremediaTeaser")
        ).b(TeasableSelections.fields).a(),
        r_2.a_2(
            "CoremediaVideo",
            listOf("CoremediaVideo")
        ).b(VideoSelections.fields).a(),
        r_2.a_2(
            "CoremediaRecipe",
            listOf("CoremediaRecipe")
        ).b(ContentRecipeSelections.fields).a()
    )
}
