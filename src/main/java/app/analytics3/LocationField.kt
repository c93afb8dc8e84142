/*
 * Location field names as strings, matching LocationInfo's five properties.
 */
package app.analytics3

enum class LocationField(val value: String) {
    POSTCODE("postcode"),
    SUBURB("suburb"),
    STATE("state"),
    REGION("region"),
    COUNTRY("country")
}
