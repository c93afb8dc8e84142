package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.StringScalarType

object SubjectFields {
    private val taxonomyFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
            .selections(TaxonomyFields.fields)
            .build(),
    )

    /**
     * subject is a required list whose entries may be null; each entry gets TaxonomyFields
     * fields only when its __typename is CoremediaTaxonomy.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("subject", CoremediaTaxonomyDefinition.definition.list().notNull()).selections(taxonomyFragment).build(),
    )
}
