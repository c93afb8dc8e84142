/*
 * Holds a location's four given fields; country is fixed and never passed in.
 */
package app.analytics3

class LocationInfo(val postcode: String, val suburb: String, val state: String, val region: String) {
    val country: String = "Australia"
}
