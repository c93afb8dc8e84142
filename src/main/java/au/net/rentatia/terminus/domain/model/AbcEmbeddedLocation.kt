/*
 * Domain form of an embedded location with six non-null string fields, built from the API type by
 * apiToDomain.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiEmbeddedLocation

data class AbcEmbeddedLocation(
    val canonicalURI: String,
    val canonicalURL: String,
    val id: String,
    val latitude: String,
    val longitude: String,
    val title: String
) {

    companion object {
        // The API location's fields are not mapped; any present location yields an empty one.
        @JvmStatic
        fun apiToDomain(location: ApiEmbeddedLocation?): AbcEmbeddedLocation? {
            // A null location gives null; the inner return leaves apiToDomain directly with the
            // built object.
            return location?.let {
                return AbcEmbeddedLocation(
                    canonicalURI = "",
                    canonicalURL = "",
                    id = "",
                    latitude = "",
                    longitude = "",
                    title = "",
                )
            }
        }
    }
}
