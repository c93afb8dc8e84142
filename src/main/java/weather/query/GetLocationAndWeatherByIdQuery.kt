/*
 * Builds a GraphQL query that fetches one location by its id together with its forecast.
 * ByIdVariablesAdapter writes the id property as the $id variable. The document text and operation
 * id come from the companion constants. LocationsResponseAdapter reads the JSON reply into Data,
 * whose nested classes mirror the selection path locations → byId → the LocationData and
 * WeatherData fragments.
 */
package weather.query

import app.api.adapters.ByIdVariablesAdapter
import app.api.adapters.LocationsResponseAdapter
import app.location.model.QueryConstants
import app.location.query.ByIdLocationQuery
import app.weather2.LocationData
import app.weather2.WeatherData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class GetLocationAndWeatherByIdQuery(val id: String) : Query<GetLocationAndWeatherByIdQuery.Data> {
  /**
   * Returns the same text as operationName, so a rename has to change both.
   */
  override fun name() = "GetLocationAndWeatherById"

  override fun document() = operationDocument

  override fun id() = operationId

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LocationsResponseAdapter.obj()

  /**
   * Describes the selection tree under the root "data" field using ByIdLocationQuery's selections,
   * which Apollo uses to read and write normalized cache records.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryConstants.query)
      .selections(ByIdLocationQuery.locationsSelections)
      .build()
  }

  data class Data(val locations: Locations) : Query.Data
  /**
   * byId is nullable, so callers must handle a reply that has no location for the id.
   */
  data class Locations(val byId: ById?)
  data class ById(val __typename: String, val locationData: LocationData,
                  val weatherData: WeatherData)

  companion object {
    fun queryText(): String {
      return operationDocument
    }

    internal const val operationId =
        "4ec276a793e9e04b3087a725856035ffcdb3364a9ad0a96cce4165f2e2640a83"

    internal const val operationName = "GetLocationAndWeatherById"

    /**
     * Only $operationName is interpolated; each \$ keeps a literal dollar, so the text starts
     * "query GetLocationAndWeatherById($id: ID!)". The trailing spaces in each piece keep tokens
     * such as "...LocationData" and "...WeatherData" apart once the pieces are joined.
     */
    internal const val operationDocument =
    "query $operationName(\$id: ID!) { locations { " +
        "byId(id: \$id) { __typename " +
        "...LocationData " +
        "...WeatherData } } } " +
        " fragment LocationData on Location { id suburb postcode lat long abcRegion { region regionName } state { id name } } " +
        " fragment WeatherData on Location { weather { urbanForecast { forecasts { dayName icon expectedWeatherDescription maximumTemperature minimumTemperature } } } }"
  }
}
