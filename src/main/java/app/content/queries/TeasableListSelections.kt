/*
 * Selects, as Apollo compiled selections, a list container: its id, contentType and teaserTitle,
 * and a non-null items list whose elements may be any content type. Each element gets __typename,
 * id and contentType, plus TeaserTitleFields when its concrete type is one of the teasable types
 * named in the fragment. Both lists are lazy, so fields may use teasableFields, which is declared
 * after it.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

class TeasableListSelections {

    companion object {
        val instance by lazy { TeasableListSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("teaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("items", CoremediaDefinition.type.list().notNull())
                    .selections(teasableFields)
                    .build()
            )
        }

        /**
         * The fragment names 23 possible types. An item whose __typename is CoremediaImage
         * receives TeaserTitleFields on top of the three leading fields, while an item whose type
         * is missing from that list receives only __typename, id and contentType.
         */
        val teasableFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder(
                    "CoremediaTeasable",
                    listOf(
                        "CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection",
                        "CoremediaDownloadObject", "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm",
                        "CoremediaGallery", "CoremediaGame", "CoremediaGroup", "CoremediaHTMLFragment",
                        "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson",
                        "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser",
                        "CoremediaTicker", "CoremediaTrack", "CoremediaVideo"
                    )
                ).selections(TeaserTitleFields.fields).build()
            )
        }
    }

    fun getFields() = fields
}
