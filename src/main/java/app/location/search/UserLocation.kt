package app.location.search

import android.location.Location
import app.location.model.LocationPageSize
import au.net.rentatia.aurora.weather.AuroraClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.query.GetLocationByLatLongQuery
import weather.query.LocationSearchQuery

/**
 * Runs on the IO dispatcher and returns null when the response has no locations or no location
 * data.
 */
suspend fun AuroraClient.getUserLocation(location: Location): UserLocation? = withContext(Dispatchers.IO) {
	val response= query(
		GetLocationByLatLongQuery(location.latitude, location.longitude)
	)
	val locationData = response.locations.byLatLong?.locationData

	locationData?.let {
		UserLocation(
			it.id,
			it.suburb,
			it.lat.toFloat(),
			it.long.toFloat(),
			it.abcRegion.region,
			it.abcRegion.regionName,
			it.postcode,
			it.state.id.uppercase(),
			false,
			false
		)
	}
}

/**
 * Every returned location is mapped, with its state uppercased and its coordinates converted to
 * Float; the two trailing flags are always false.
 */
suspend fun AuroraClient.userLocationsSearch(searchQuery: String, pageSize: LocationPageSize): List<UserLocation> = withContext(Dispatchers.IO) {
	val response= query(
		LocationSearchQuery(searchQuery,  pageSize)
	)
	response.locations.byLocalitySearch.map { it.locationData.let { data ->
		UserLocation(
			data.id,
			data.suburb,
			data.lat.toFloat(),
			data.long.toFloat(),
			data.abcRegion.region,
			data.abcRegion.regionName,
			data.postcode,
			data.state.id.uppercase(),
			false,
			false
		)
	}}
}

/**
 * A place the user chose (or the device found) for local news or weather. name is the suburb,
 * region and regionName the ABC region's id and name, state the state's code. An unset location
 * is UserLocation(), with neither id nor name.
 */
data class UserLocation(
	val id: String? = null,
	val name: String? = null,
	val lat: Float? = null,
	val lon: Float? = null,
	val region: String? = null,
	val regionName: String? = null,
	val postcode: String? = null,
	val state: String? = null,
	val selected: Boolean = false,
	val enabled: Boolean = false,
) {
	fun isEmpty(): Boolean = id.isNullOrEmpty() && name.isNullOrEmpty()

	fun withSelected(selected: Boolean): UserLocation = copy(selected = selected)
}
