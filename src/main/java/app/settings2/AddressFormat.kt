/*
 * Formats a location as "street, suburb postcode", or returns empty text for an empty location.
 */
package app.settings2

import app.location.search.UserLocation

fun UserLocation.toDisplayString(): String {
    return if (isEmpty()) "" else "${street()}, ${suburb()} ${postcode()}"
}
