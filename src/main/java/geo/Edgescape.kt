/*
 * Geolocation record parsed by Gson: place, coordinates, network and time zone, each as a string.
 */
package geo

import com.google.gson.annotations.SerializedName

/**
 * Snake-case keys map through SerializedName alone, without Expose; only countryCode is public, so
 * it is the one value outside code can read.
 */
data class Edgescape(
    @SerializedName("bw")
    private val bw: String?,
    @SerializedName("city")
    private val city: String?,
    @SerializedName("continent")
    private val continent: String?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("lat")
    private val latitude: String?,
    @SerializedName("long")
    private val longitude: String?,
    @SerializedName("network")
    private val network: String?,
    @SerializedName("network_type")
    private val networkType: String?,
    @SerializedName("region_code")
    private val regionCode: String?,
    @SerializedName("throughput")
    private val throughput: String?,
    @SerializedName("timezone")
    private val timezone: String?
)
