/*
 * Builds a fixed Apollo selection tree for a locality text search that takes "query" and "limit"
 * variables under a non-null "locations" root. Each result element gets "__typename" and the
 * location fields. Lists are declared innermost first so that each one is initialized before it is
 * used.
 */
package app.location.query

import app.location.model.LocationConstants
import app.location.model.StringTypeConstants
import app.location.model.LocationsRootConstants
import app.weather3.LocationSchema
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object LocalitySearchLocationQuery {

    private val fragmentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringTypeConstants.stringType.notNull()).build(),
            CompiledFragment.Builder("Location", listOf("Location"))
                .selections(LocationSchema.locationFields)
                .build(),
        )

    /**
     * The declared type is a non-null list of non-null locations. A search with no matches
     * therefore comes back as an empty list rather than null, and a null element would violate the
     * schema.
     */
    private val byLocalitySearchSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("byLocalitySearch", LocationConstants.location.notNull().list().notNull())
                .arguments(
                    listOf(
                        CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                        CompiledArgument.Builder("query", CompiledVariable("query")).build(),
                    )
                )
                .selections(fragmentSelections)
                .build(),
        )

    val locationsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("locations", LocationsRootConstants.locationsRoot.notNull())
                .selections(byLocalitySearchSelections)
                .build(),
        )

}
