/*
 * Holds one location's identity, its postcode, its coordinates as strings, and its nested ABC
 * region and state, all non-null.
 */
package app.weather2

import com.apollographql.apollo3.api.Fragment

data class LocationData(
  val id: String,
  val suburb: String,
  val postcode: String,
  val lat: String,
  val long: String,
  val abcRegion: AbcRegion,
  val state: State
) : Fragment.Data{
  data class AbcRegion(
    val region: String,
    val regionName: String
  )

  data class State(
    val id: String,
    val name: String
  )
}
