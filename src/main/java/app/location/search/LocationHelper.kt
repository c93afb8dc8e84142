/*
 * Maps each PreferencesStore.LocationKey to one of SavedLocationStore's three location slots for
 * reading and writing, and supplies fallback region values. The getter is a when expression with
 * no else branch, so any added key breaks compilation until it is mapped.
 */
package app.location.search

import app.preferences.PreferencesStore

object LocationHelper {

	@JvmStatic
	fun SavedLocationStore.getLocationForType(locType: PreferencesStore.LocationKey): UserLocation? =
		when (locType) {
			PreferencesStore.LocationKey.CURRENT_LOCATION -> editLocalNews
			PreferencesStore.LocationKey.CURRENT_WEATHER_LOCATION -> editWeatherLocation
			PreferencesStore.LocationKey.BREAKING_NEWS_LOCATION -> breakingNewsLocation
		}

	@JvmStatic
	fun UserLocation.getRegionNameOrDefault(): String {
		// takeIf keeps regionName only when it is neither null nor empty. Both null and "" yield
		// the fixed string, so a location with regionName "" returns "melbourne".
		return this.regionName.takeIf { !it.isNullOrEmpty() } ?: "melbourne"
	}

	@JvmStatic
	fun UserLocation.getRegionOrDefault(): String {
		return this.region.takeIf { !it.isNullOrEmpty() } ?: "melbourne"
	}

	@JvmStatic
	fun SavedLocationStore.setLocationForType(
		locType: PreferencesStore.LocationKey,
		location: UserLocation
	) {
		when (locType) {
			PreferencesStore.LocationKey.CURRENT_LOCATION -> setEditLocalNews(location)
			PreferencesStore.LocationKey.CURRENT_WEATHER_LOCATION -> setEditWeatherLocation(location)
			PreferencesStore.LocationKey.BREAKING_NEWS_LOCATION -> setBreakingNewsLocation(location)
		}
	}
}
