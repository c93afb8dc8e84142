/*
 * Builds a fixed Apollo selection tree for looking up one location by an "id" variable under a
 * non-null "locations" root field. The lists nest from the inside out: fragmentSelections feeds
 * byIdSelections, which feeds the public locationsSelections. Object properties initialize in
 * declaration order, so each inner list must stay above the list that uses it.
 */
package app.location.query

import app.location.model.LocationConstants
import app.location.model.LocationsRootConstants
import app.location.model.StringTypeConstants
import app.weather3.LocationSchema
import app.weather3.WeatherSchema
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object ByIdLocationQuery {

    /**
     * Selects "__typename" plus two fragments on "Location", one with the location fields and one
     * with the weather fields, so every byId result carries both field sets.
     */
    private val fragmentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringTypeConstants.stringType.notNull()).build(),
            CompiledFragment.Builder("Location", listOf("Location"))
                .selections(LocationSchema.locationFields)
                .build(),
            CompiledFragment.Builder("Location", listOf("Location"))
                .selections(WeatherSchema.weatherFields)
                .build(),
        )

    /**
     * The location type has no notNull wrapper, so byId may resolve to null.
     */
    private val byIdSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("byId", LocationConstants.location)
                .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
                .selections(fragmentSelections)
                .build(),
        )

    val locationsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("locations", LocationsRootConstants.locationsRoot.notNull())
                .selections(byIdSelections)
                .build(),
        )

}
