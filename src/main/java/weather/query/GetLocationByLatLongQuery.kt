/*
 * Builds a GraphQL query that looks up a location by latitude and longitude and returns only its
 * LocationData fragment. LatLongVariablesAdapter writes the two Double properties as variables,
 * LatLongLocationsAdapter reads the reply into Data, and the companion supplies the document text
 * and operation id.
 */
package weather.query

import app.api.adapters.LatLongLocationsAdapter
import app.api.adapters.LatLongVariablesAdapter
import app.location.model.QueryConstants
import app.location.query.ByLatLongLocationQuery
import app.weather2.LocationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class GetLocationByLatLongQuery(val lat: Double, val longitude: Double) :
    Query<GetLocationByLatLongQuery.Data> {
  override fun name() = "GetLocationByLatLong"

  override fun document() = operationDocument

  override fun id() = operationId

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LatLongVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LatLongLocationsAdapter.obj()

  /**
   * The root field carries ByLatLongLocationQuery's selections, so cache records line up with the
   * byLatLong field of this document.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryConstants.query)
      .selections(ByLatLongLocationQuery.locationsSelections)
      .build()
  }

  data class Data(val locations: Locations) : Query.Data
  /**
   * byLatLong is nullable, so a reply with no location for the coordinates still has to be handled
   * by callers.
   */
  data class Locations(val byLatLong: ByLatLong?)
  data class ByLatLong(val __typename: String, val locationData: LocationData)

  companion object {
    fun queryText(): String {
      return operationDocument
    }

    internal const val operationId =
        "5738d0f15ab286d5bf105efb91a77bdfb7efffafaedecae4ec1e3c3deb6b899f"

    internal const val operationName = "GetLocationByLatLong"

    /**
     * Both variables are declared as non-null Float!, matching the non-null Double properties. The
     * second variable is named long, while the Kotlin property is longitude. As in the other
     * queries, \$ keeps GraphQL variables literal and only $operationName is interpolated.
     */
    internal const val operationDocument =
    "query $operationName(\$lat: Float!, \$long: Float!) { locations { byLatLong(lat: " +
        "\$lat, long: \$long) { __typename ...LocationData } } } " +
        " fragment LocationData on Location { id suburb postcode lat long abcRegion { region regionName } state { id name } }"
  }
}
