/*
 * Mutable place holder with no Gson annotations; latitude and longitude are strings.
 */
package app.api.model

data class Location(
    var canonicalURI: String? = null,
    var canonicalURL: String? = null,
    var id: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var title: String? = null
)
