/*
 * Selects, as Apollo compiled selections, a teasable item with its subject taxonomy, the item that
 * its target field points to, and timestamps when it is a CoremediaTeaser. fields and
 * teasableFields both begin with __typename, id, contentSource, contentType and a
 * CoremediaTeasable fragment carrying PlainTextTeaserSelections. After that, fields adds subject,
 * target and TimestampFields, while teasableFields adds subject only through per-type fragments.
 * Because target selects teasableFields, which has no target of its own, the nesting stops after
 * one level. The first read of fields builds teasableFields, taxonomyFields,
 * PlainTextTeaserSelections and SubjectSelections on demand.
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

class TeasableSelections {


    companion object {
        val instance by lazy { TeasableSelections() }

        const val fieldCount = 8

        /**
         * subject sits outside any fragment, so it is requested whatever the concrete type. The
         * CoremediaTeaser fragment at the end adds TimestampFields only when __typename is
         * CoremediaTeaser.
         */
        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder(
                    "CoremediaTeasable",
                    listOf(
                        "CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection", "CoremediaDownloadObject",
                        "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm", "CoremediaGallery", "CoremediaGame", "CoremediaGroup",
                        "CoremediaHTMLFragment", "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson",
                        "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser", "CoremediaTicker", "CoremediaTrack",
                        "CoremediaVideo"
                    )
                ).selections(PlainTextTeaserSelections.instance.getFields()).build(),
                CompiledField.Builder(
                    "subject",
                    CoremediaTaxonomyDefinition.type.list().notNull()
                ).selections(taxonomyFields).build(),
                CompiledField.Builder("target", CoremediaDefinition.type)
                    .selections(teasableFields)
                    .build(),
                CompiledFragment.Builder(
                    "CoremediaTeaser",
                    listOf("CoremediaTeaser")
                ).selections(TimestampFields.fields)
                    .build()
            )
        }

        /**
         * This has the same shape as SubjectSelections.taxonomyFields: __typename plus
         * TaxonomyFields on CoremediaTaxonomy.
         */
        val taxonomyFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
                    .selections(TaxonomyFields.fields).build()
            )
        }

        /**
         * Subject selection here depends on the target's type. A CoremediaTeaser gets
         * SubjectFields, and a CoremediaArticle, CoremediaAudio or CoremediaVideo gets
         * SubjectSelections. Any other teasable type, such as CoremediaImage, gets no subject. For
         * example, a target with __typename CoremediaVideo merges the four scalars, the
         * PlainTextTeaserSelections fields, and subject with TaxonomyFields.
         */
        val teasableFields: List<CompiledSelection> by lazy {
            // The CoremediaTeasable type list matches the one in fields name for name, so the
            // top-level item and its target receive teaser fields for the same 23 types.
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder(
                    "CoremediaTeasable",
                    listOf(
                        "CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection", "CoremediaDownloadObject",
                        "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm", "CoremediaGallery", "CoremediaGame", "CoremediaGroup",
                        "CoremediaHTMLFragment", "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson",
                        "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser", "CoremediaTicker", "CoremediaTrack",
                        "CoremediaVideo"
                    )
                ).selections(PlainTextTeaserSelections.instance.getFields()).build(),
                CompiledFragment.Builder(
                    "CoremediaTeaser",
                    listOf("CoremediaTeaser")
                ).selections(SubjectFields.fields)
                    .build(),
                CompiledFragment.Builder(
                    "CoremediaArticle",
                    listOf("CoremediaArticle")
                ).selections(SubjectSelections.instance.getFields())
                    .build(),
                CompiledFragment.Builder(
                    "CoremediaAudio",
                    listOf("CoremediaAudio")
                ).selections(SubjectSelections.instance.getFields())
                    .build(),
                CompiledFragment.Builder(
                    "CoremediaVideo",
                    listOf("CoremediaVideo")
                ).selections(SubjectSelections.instance.getFields())
                    .build()
            )
        }
    }

    /**
     * Returns the companion's top-level fields list, not teasableFields.
     */
    fun getFields() = fields
}
