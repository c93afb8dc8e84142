/*
 * Converts a LocationData.State to and from JSON as two string fields, id and name.
 * LocationDataAdapter wraps it with obj(), which supplies the object braces this adapter does not
 * write.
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

object StateAdapter : Adapter<LocationData.State> {
  val RESPONSE_NAMES = listOf("id", "name")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationData.State
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationData.State {
    var id: String? = null
    var name: String? = null
    // Index 0 fills id and 1 fills name, and any other result from selectName ends the loop. A
    // name seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id or name throws NullPointerException from its !!.
    return LocationData.State(
      id = id!!,
      name = name!!
    )
  }
}
