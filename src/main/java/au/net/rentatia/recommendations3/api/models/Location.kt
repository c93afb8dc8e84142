/*
 * Serializable coordinate pair stored as single-precision floats, latitude first, then longitude.
 */
package au.net.rentatia.recommendations3.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Location(val lat: Float, val lon: Float)
