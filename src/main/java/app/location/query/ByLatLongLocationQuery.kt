/*
 * Builds a fixed Apollo selection tree for a location found by "lat" and "long" variables, nested
 * under a non-null "locations" root. Inner lists are declared first because object properties
 * initialize top to bottom.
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
import com.apollographql.apollo3.api.notNull

object ByLatLongLocationQuery {

    /**
     * Unlike the by-id query, this selects only "__typename" and the location fields, with no
     * weather fragment.
     */
    private val fragmentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringTypeConstants.stringType.notNull()).build(),
            CompiledFragment.Builder("Location", listOf("Location"))
                .selections(LocationSchema.locationFields)
                .build(),
        )

    /**
     * Each argument is bound to an operation variable of the same name, so a request must supply
     * both "lat" and "long". The result is nullable because the location type has no notNull
     * wrapper.
     */
    private val byLatLongSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("byLatLong", LocationConstants.location)
                .arguments(
                    listOf(
                        CompiledArgument.Builder("lat", CompiledVariable("lat")).build(),
                        CompiledArgument.Builder("long", CompiledVariable("long")).build(),
                    )
                )
                .selections(fragmentSelections)
                .build(),
        )

    val locationsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("locations", LocationsRootConstants.locationsRoot.notNull())
                .selections(byLatLongSelections)
                .build(),
        )

}
