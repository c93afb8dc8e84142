package app.weather2

import jn.f0_2

/**
 * All fields are required; lat and long stay as strings.
 */
data class LocationData(
  val id: String,
  val suburb: String,
  val postcode: String,
  val lat: String,
  val long: String,
  val abcRegion: AbcRegion,
  val state: State
) : f0_2.a_2{
  data class AbcRegion(
    val region: String,
    val regionName: String
  )

  data class State(
    val id: String,
    val name: String
  )
}
