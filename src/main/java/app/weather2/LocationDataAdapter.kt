package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object LocationDataAdapter : b_2<LocationData> {
  /**
   * Order matters: each index in this list is the branch number used in b.
   */
  val RESPONSE_NAMES = listOf("id", "suburb", "postcode", "lat", "long", "abcRegion", "state")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: LocationData
  ) {
    writer.name("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.name("suburb")
    d_2.a.a(writer, customScalarAdapters, value.suburb)
    writer.name("postcode")
    d_2.a.a(writer, customScalarAdapters, value.postcode)
    writer.name("lat")
    d_2.a.a(writer, customScalarAdapters, value.lat)
    writer.name("long")
    d_2.a.a(writer, customScalarAdapters, value.long)
    writer.name("abcRegion")
    // The same d_2.d wrapping is used in b, so writing and reading stay matched. Change both
    // together.
    d_2.d(AbcRegionAdapter, false, 1, null).a(writer, customScalarAdapters, value.abcRegion)
    writer.name("state")
    d_2.d(StateAdapter, false, 1, null).a(writer, customScalarAdapters, value.state)
  }

  override fun b(reader: f_2, customScalarAdapters: z_2): LocationData {
    var id: String? = null
    var suburb: String? = null
    var postcode: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var abcRegion: LocationData.AbcRegion? = null
    var state: LocationData.State? = null

    while (true) {
      // A repeated name overwrites the earlier value. Any result not listed breaks out of the
      // loop.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> suburb = d_2.a.b(reader, customScalarAdapters)
        2 -> postcode = d_2.a.b(reader, customScalarAdapters)
        3 -> latitude = d_2.a.b(reader, customScalarAdapters)
        4 -> longitude = d_2.a.b(reader, customScalarAdapters)
        5 -> abcRegion = d_2.d(AbcRegionAdapter, false, 1, null).b(reader, customScalarAdapters)
        6 -> state = d_2.d(StateAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is mandatory. A missing one throws NullPointerException here rather than
    // yielding a partial LocationData.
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
