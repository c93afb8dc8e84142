/*
 * Callback through which bound location items report a user location.
 */
package app.onboarding.location

import app.location.search.UserLocation

interface UserLocationListener {
    fun onUserLocationChanged(userLocation: UserLocation)
}
