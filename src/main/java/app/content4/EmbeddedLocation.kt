/*
 * Copies an API Location into an immutable value whose six fields are all non-null strings, so
 * readers test only the whole location for null, never a single field.
 */
package app.content4

import app.api.model.Location

data class EmbeddedLocation(
    val canonicalURI: String,
    val canonicalURL: String,
    val id: String,
    val latitude: String,
    val longitude: String,
    val title: String) {

    companion object EmbeddedLocationCompanion {

        /**
         * Missing fields become empty strings. Only a null location yields null.
         */
        fun from(location: Location?): EmbeddedLocation? {
            return location?.let { EmbeddedLocation(it.canonicalURI?:"",it.canonicalURL?:"",it.id?:"",it.latitude?:"",it.longitude?:"",it.title?:"")} ?:null
        }
    }
}
