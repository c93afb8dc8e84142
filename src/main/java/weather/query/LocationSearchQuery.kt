/*
 * Builds a GraphQL text search for locations with a page-size limit, and its result is a list
 * rather than a single location. LocalitySearchVariablesAdapter writes query and limit as
 * variables, LocalitySearchLocationsAdapter reads the reply into Data, and the companion supplies
 * the document text and operation id.
 */
package weather.query

import app.api.adapters.LocalitySearchLocationsAdapter
import app.api.adapters.LocalitySearchVariablesAdapter
import app.location.model.LocationPageSize
import app.location.model.QueryConstants
import app.location.query.LocalitySearchLocationQuery
import app.weather2.LocationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class LocationSearchQuery(val query: String, val limit: LocationPageSize) :
    Query<LocationSearchQuery.Data> {
  override fun name() = "LocationSearch"

  override fun document() = operationDocument

  override fun id() = operationId

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LocalitySearchVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LocalitySearchLocationsAdapter.obj()

  /**
   * Uses LocalitySearchLocationQuery's selections under the root "data" field to describe the
   * shape of the reply for the normalized cache.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryConstants.query)
      .selections(LocalitySearchLocationQuery.locationsSelections)
      .build()
  }

  data class Data(val locations: Locations) : Query.Data
  /**
   * Unlike the by-id and lat/long lookups, this field is a non-null list with one entry for each
   * returned location.
   */
  data class Locations(val byLocalitySearch: List<ByLocalitySearch>)
  data class ByLocalitySearch(val __typename: String, val locationData: LocationData)

  companion object {
    fun queryText(): String {
      return operationDocument
    }

    internal const val operationId =
        "17eba5a10b6bd5ba65a24b15b4eec80fe26cb695ad41f84b9c5bd73e61a5da17"

    internal const val operationName = "LocationSearch"

    /**
     * $limit is typed with the schema's LocationPageSize!, which matches the LocationPageSize
     * property. The fragment piece starts with spaces, so "} } }" and "fragment" stay separate
     * after concatenation.
     */
    internal const val operationDocument =
    "query $operationName(\$query: String!, \$limit: LocationPageSize!) { locations { " +
        "byLocalitySearch(query: \$query, limit: \$limit) { __typename ...LocationData } } }" +
        "  fragment LocationData on Location { id suburb postcode lat long abcRegion { region regionName } state { id name } }"
  }
}
