package app.content4

import app.api.model.Location as Location2

data class AbcEmbeddedLocation(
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
        fun fromLocation(location: Location2?): AbcEmbeddedLocation? {
            return location?.let { AbcEmbeddedLocation(it.canonicalURI?:"",it.canonicalURL?:"",it.id?:"",it.latitude?:"",it.longitude?:"",it.title?:"")} ?:null
        }
    }
}
