package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object AbcRegionAdapter : b_2<LocationData.AbcRegion> {
  val RESPONSE_NAMES = listOf("region", "regionName")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: LocationData.AbcRegion
  ) {
    writer.name("region")
    d_2.a.a(writer, customScalarAdapters, value.region)
    writer.name("regionName")
    d_2.a.a(writer, customScalarAdapters, value.regionName)
  }

  override fun b(reader: f_2, customScalarAdapters: z_2): LocationData.AbcRegion {
    var region: String? = null
    var regionName: String? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so reordering that list means reordering
      // these branches. Any other result ends the loop.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> region = d_2.a.b(reader, customScalarAdapters)
        1 -> regionName = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A field never read is still null here, and !! then throws.
    return LocationData.AbcRegion(
      region = region!!,
      regionName = regionName!!
    )
  }
}
