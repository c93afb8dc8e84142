/*
 * Latitude and longitude pair; toString joins them with a comma, e.g. "1.5,2.0".
 */
package au.net.rentatia.terminus.domain.model

data class AbcCoordinates(
    val latitude: Double,
    val longitude: Double
) {
    override fun toString(): String {
        return "$latitude,$longitude"
    }
}
