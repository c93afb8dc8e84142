package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object StateAdapter : b_2<LocationData.State> {
  val RESPONSE_NAMES = listOf("id", "name")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: LocationData.State
  ) {
    writer.name("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.name("name")
    d_2.a.a(writer, customScalarAdapters, value.name)
  }

  override fun b(reader: f_2, customScalarAdapters: z_2): LocationData.State {
    var id: String? = null
    var name: String? = null
    while (true) {
      // 0 and 1 follow the order of RESPONSE_NAMES. Any other value stops reading.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> name = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both id and name are required; !! throws if either was absent.
    return LocationData.State(
      id = id!!,
      name = name!!
    )
  }
}
