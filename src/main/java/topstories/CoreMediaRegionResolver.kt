/*
 * Finds the content region id for local news. It takes the user's location, preferring the
 * signed-in profile over the stored preference, and matches that location's region against the
 * region list from remote config.
 */
package topstories

import au.net.rentatia.apollo.domain.usecase.FetchItemUseCase
import ic.Authentication
import app.location.search.UserLocation
import app.profile.mapper.toUserProfile
import app.base.RemoteConfig
import app.analytics.params.LocationSource

class CoreMediaRegionResolver(
    private val authentication: Authentication,
    private val getLocationPreferenceUseCase: FetchItemUseCase
) {

    fun fetchLocationPreference() =
        getLocationPreferenceUseCase.fetchItem(LocationSource.currentLocation).result().getOrNull() as UserLocation?

    fun getCoreMediaRegionId(): String? {
        val userLocation = getUserLocationPreference()
        val regions = RemoteConfig.localNewsRegions
        // Returns null when there is no location, no region, or no matching entry. Matching
        // ignores case, so "nsw" finds an entry with id "NSW", and the first match wins.
        return userLocation?.region?.let { regionId ->
            regions.find { region -> region.id.equals(regionId, ignoreCase = true) }?.coreMediaId
        }
    }

    fun getUserLocationPreference(): UserLocation? {
        // The stored preference is read only when there is no user or the profile mapping gives
        // null.
        return authentication.getUser()?.toUserProfile() ?: fetchLocationPreference()
    }
}
