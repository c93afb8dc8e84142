/*
 * Builds Apollo compiled selections for the fields read from a location object. The public
 * locationFields list embeds two private sub-selections: abcRegion selects region and regionName,
 * and state selects id and name. Both private lists are declared above locationFields because
 * object properties initialise from top to bottom. Referencing a list that has not been
 * initialised yet would pass null into selections().
 */
package app.weather3

import app.location.model.RegionConstants
import app.location.model.IdTypeConstants
import app.location.model.StateConstants
import app.location.model.StringTypeConstants
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

object LocationSchema {
    /**
     * Both region fields are non-null strings, so a response missing either one does not match
     * this selection.
     */
    private val regionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("region", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("regionName", StringTypeConstants.stringType.notNull()).build()
    )

    private val idNameFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IdTypeConstants.idType.notNull()).build(),
        CompiledField.Builder("name", StringTypeConstants.stringType.notNull()).build()
    )

    /**
     * lat and long are declared as non-null strings rather than floats, so any numeric parsing
     * happens wherever the result is read.
     */
    val locationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IdTypeConstants.idType.notNull()).build(),
        CompiledField.Builder("suburb", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("postcode", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("lat", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("long", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("abcRegion", RegionConstants.region.notNull()).selections(regionFields).build(),
        CompiledField.Builder("state", StateConstants.state.notNull()).selections(idNameFields).build()
    )
}
