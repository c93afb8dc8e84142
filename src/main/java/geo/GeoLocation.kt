/*
 * Top-level geolocation reply: the nested edgescape record plus a private version string.
 */
package geo

import com.google.gson.annotations.SerializedName

data class GeoLocation(
    @SerializedName("edgescape")
    val edgescape: Edgescape?,
    @SerializedName("version")
    private val version: String?
)
