/*
 * Converts a LocationData.AbcRegion to and from JSON as two string fields, region and regionName.
 * toJson writes only the name/value pairs, and fromJson reads them from an object that is already
 * open. Callers therefore wrap this adapter with obj(), as LocationDataAdapter does.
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

object AbcRegionAdapter : Adapter<LocationData.AbcRegion> {
  /**
   * Each name's position in this list is the branch number that fromJson switches on, so
   * reordering the list means renumbering those branches.
   */
  val RESPONSE_NAMES = listOf("region", "regionName")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationData.AbcRegion
  ) {
    writer.name("region")
    StringAdapter.toJson(writer, customScalarAdapters, value.region)
    writer.name("regionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.regionName)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationData.AbcRegion {
    var region: String? = null
    var regionName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> region = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> regionName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required: if either name never arrived, its variable is still null and the
    // !! throws NullPointerException.
    return LocationData.AbcRegion(
      region = region!!,
      regionName = regionName!!
    )
  }
}
