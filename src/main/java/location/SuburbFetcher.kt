/*
 * Contract for resolving the device's current suburb, or null.
 */
package location

import app.location.search.UserLocation

interface SuburbFetcher {
    suspend fun fetchSuburb(): UserLocation?
}
