/*
 * Builds, as Apollo compiled selections, a content item together with its thumbnail, its subject
 * taxonomy and its contributors. The top-level fields list nests three child lists. Each child
 * list pairs __typename with one type-conditioned fragment, so the response names each object's
 * concrete type and the fragment's fields apply only when that type matches. All four lists are
 * lazy, which lets fields refer to the lists declared after it; the child lists are built on the
 * first read of fields.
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
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

class ContributorsSelections {
    companion object {
        val instance by lazy { ContributorsSelections() }

        const val fieldCount = 8

        /**
         * id, contentType and contentSource are non-null scalars. subject and contributors are
         * non-null lists whose element type is not wrapped in notNull, so a list may hold null
         * entries.
         */
        val fields: List<CompiledSelection> by lazy {
            // The contributors entry passes roleName as the literal "author". Because the value is
            // fixed in the selection rather than supplied as a variable, it is the same for every
            // query built from this list.
            listOf(
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledField.Builder("contentType", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("contentSource", StringScalarType.type.notNull()).build(),
                CompiledField.Builder("canonicalURL", StringScalarType.type).build(),
                CompiledField.Builder("shortTeaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("teaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("thumbnailLink", CoremediaDefinition.type)
                    .selections(imageFields)
                    .build(),
                CompiledField.Builder("contentGenre", StringScalarType.type).build(),
                CompiledField.Builder("firstUpdated", StringScalarType.type).build(),
                CompiledField.Builder("lastUpdated", StringScalarType.type).build(),
                CompiledField.Builder("subject", CoremediaTaxonomyDefinition.type.list().notNull())
                    .selections(taxonomyFields)
                    .build(),
                CompiledField.Builder("title", StringScalarType.type).build(),
                CompiledField.Builder("contributors", CoremediaContributorsDefinition.definition.list().notNull())
                    .arguments(listOf(
                        CompiledArgument.Builder("roleName", "author").build()
                    ))
                    .selections(contributorsFields)
                    .build()
            )
        }

        /**
         * The image fragment takes its fields from PictureAltFields, where ContentDetailSelections
         * and VideoSelections use PictureFields.
         */
        val imageFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaImage", listOf("CoremediaImage"))
                    .selections(PictureAltFields.fields).build()
            )
        }

        /**
         * The taxonomy fragment takes its fields from TaxonomyFieldsSized, where SubjectSelections
         * and TeasableSelections use TaxonomyFields.
         */
        val taxonomyFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
                    .selections(TaxonomyFieldsSized.fields).build()
            )
        }

        /**
         * A contributors element whose __typename is CoremediaContributors gets the
         * ContributorItemsSized fields merged in. An element of any other type gets only
         * __typename.
         */
        val contributorsFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaContributors", listOf("CoremediaContributors"))
                    .selections(ContributorItemsSized.fields).build()
            )
        }
    }

    fun getFields() = fields
}
