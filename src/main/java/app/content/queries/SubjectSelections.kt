/*
 * Wraps a single subject field, a non-null list of taxonomy items, as Apollo compiled selections.
 * Each item selects __typename, plus the TaxonomyFields set when its type is CoremediaTaxonomy.
 * TeasableSelections.teasableFields places this list under its CoremediaArticle, CoremediaAudio
 * and CoremediaVideo fragments.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.StringScalarType

class SubjectSelections {
    companion object {
        val instance by lazy { SubjectSelections() }

        const val fieldCount = 8

        /**
         * A single subject entry. TeasableSelections.teasableFields reuses it under
         * CoremediaArticle. Each taxonomy item gets __typename plus TaxonomyFields.
         */
        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("subject", CoremediaTaxonomyDefinition.type.list().notNull())
                    .selections(taxonomyFields).build()
            )
        }

        /**
         * Declared after fields but safe to reference from it: both are lazy, and fields reads
         * this list only when fields itself is built.
         */
        val taxonomyFields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
                    .selections(TaxonomyFields.fields).build()
            )
        }
    }

    fun getFields() = fields
}
