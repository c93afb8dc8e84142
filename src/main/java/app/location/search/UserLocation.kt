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
suspend fun getUserLocation(client: AuroraClient, location: Location): UserLocation? = withContext(Dispatchers.IO) {
	val response= client.query(
		GetLocationByLatLongQuery(location.latitude, location.longitude)
	)
	val locationData = response.data.locations?.locationData

	locationData?.let {
		UserLocation(
			it.id,
			it.suburb,
			it.latitude.toFloat(),
			it.longitude.toFloat(),
			it.region.id,
			it.region.name,
			it.postcode,
			it.state.rawValue.uppercase(),
			false,
			false
		)
	}
}

/**
 * Every returned location is mapped, with its state uppercased and its coordinates converted to
 * Float; the two trailing flags are always false.
 */
suspend fun userLocationsSearch(client: AuroraClient, query: String, limit: LocationPageSize): List<UserLocation> = withContext(Dispatchers.IO) {
	val response= client.query(
		LocationSearchQuery(query,  limit)
	)
	response.data.locations.map { it.locationData.let { data ->
		UserLocation(
			data.id,
			data.suburb,
			data.latitude.toFloat(),
			data.longitude.toFloat(),
			data.region.id,
			data.region.name,
			data.postcode,
			data.state.rawValue.uppercase(),
			false,
			false
		)
	}}
}
