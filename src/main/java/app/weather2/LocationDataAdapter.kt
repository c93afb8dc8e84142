/*
 * Converts a LocationData to and from JSON: five string fields, then the nested abcRegion and
 * state objects, which it hands to AbcRegionAdapter and StateAdapter wrapped with obj(). It writes
 * no object braces of its own, so the caller must open and close the surrounding object around
 * toJson and fromJson.
 */
package app.weather2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationDataAdapter : Adapter<LocationData> {
  /**
   * Indexes here match the when branches in fromJson, so 5 is abcRegion and 6 is state.
   */
  val RESPONSE_NAMES = listOf("id", "suburb", "postcode", "lat", "long", "abcRegion", "state")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationData
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("suburb")
    StringAdapter.toJson(writer, customScalarAdapters, value.suburb)
    writer.name("postcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.postcode)
    // lat and long go through StringAdapter, so the coordinates stay strings in both directions,
    // unlike the Double temperatures in ForecastAdapter.
    writer.name("lat")
    StringAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("long")
    StringAdapter.toJson(writer, customScalarAdapters, value.long)
    writer.name("abcRegion")
    // The same obj() wrapping is used in fromJson, so writing and reading stay matched. Change both
    // together.
    AbcRegionAdapter.obj().toJson(writer, customScalarAdapters, value.abcRegion)
    writer.name("state")
    StateAdapter.obj().toJson(writer, customScalarAdapters, value.state)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationData {
    var id: String? = null
    var suburb: String? = null
    var postcode: String? = null
    // The locals are named latitude and longitude, but the constructor call below maps them back
    // to the lat and long properties.
    var latitude: String? = null
    var longitude: String? = null
    var abcRegion: LocationData.AbcRegion? = null
    var state: LocationData.State? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> suburb = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> postcode = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> latitude = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> longitude = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> abcRegion = AbcRegionAdapter.obj().fromJson(reader, customScalarAdapters)
        6 -> state = StateAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All seven fields are required. Any name missing from the JSON leaves its variable null, and
    // its !! throws NullPointerException; this includes the nested abcRegion and state.
    return LocationData(
      id = id!!,
      suburb = suburb!!,
      postcode = postcode!!,
      lat = latitude!!,
      long = longitude!!,
      abcRegion = abcRegion!!,
      state = state!!
    )
  }
}
