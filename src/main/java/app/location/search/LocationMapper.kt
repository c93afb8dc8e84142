/*
 * Wraps callback-based location and geo search APIs as suspend functions and converts geo results
 * into UserLocation values. Each wrapper suspends with suspendCoroutine, resumes with the result
 * on success, and rethrows the callback's error to the caller on failure. The callback must fire
 * once, because a second resume throws IllegalStateException. GeoFeature.toLocation drops features
 * lacking a point or properties, and toSavedLocation turns a UserLocation into view data.
 */
package app.location.search

import android.location.Location
import content.DescribedException
import geo.GeoCallback
import geo.GeoSearchService
import geo.model.GeoFeature
import geo.model.GeoFeatureCollection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import location.LocationProvider

suspend fun LocationProvider.awaitLastLocation(): Location {
    // suspendCoroutine has no cancellation hook, so cancelling the caller does not abandon the
    // wait; the coroutine stays suspended until a listener method runs.
    return suspendCoroutine { continuation ->
        requestLastLocation(object : LocationProvider.LastLocationListener {
            override fun onLocation(location: Location) {
                continuation.resume(location)
            }

            override fun onError(errorCode: DescribedException) {
                continuation.resumeWithException(errorCode)
            }
        })
    }
}

suspend fun GeoSearchService.searchLocations(
    searchTerm: String,
    resultCount: Int
): List<UserLocation> {
    return suspendCoroutine { continuation ->
        search(searchTerm, resultCount, object : GeoCallback<GeoFeatureCollection> {
            override fun onSuccess(value: GeoFeatureCollection?) {
                // A null collection counts as no results. Features that fail toLocation are
                // skipped, so three features with one missing its point give two locations.
                val features = value?.features ?: emptyList()
                continuation.resume(features.mapNotNull { it.toLocation() })
            }
            override fun onError(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }
}

suspend fun GeoSearchService.findNearestLocation(location: Location): UserLocation? {
    // The coordinates are narrowed from Double to Float before the request, which keeps only about
    // seven significant digits.
    return suspendCoroutine { continuation ->
        nearest(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            object : GeoCallback<GeoFeatureCollection> {
                override fun onSuccess(value: GeoFeatureCollection?) {
                    // Only the first feature is used. An empty or null collection, or a first
                    // feature without a point or properties, resumes with null rather than an
                    // error.
                    val nearest = value?.features
                        ?.firstOrNull()
                        ?.toLocation()
                    continuation.resume(nearest)
                }

                override fun onError(throwable: Throwable) {
                    continuation.resumeWithException(throwable)
                }
            }
        )
    }
}

private fun GeoFeature.toLocation(): UserLocation? {
    val point = this.point
    val props = this.properties
    return if (point != null && props != null) {
        // The two trailing false values turn selected and enabled off for every mapped result.
        UserLocation(
            this.featureId,
            this.featureName,
            point.latitude,
            point.longitude,
            props.region,
            props.regionName,
            props.postcode,
            props.state,
            false,
            false
        )
    } else {
        null
    }
}

/**
 * Null fields become empty strings.
 */
fun UserLocation.toSavedLocation() = LocationViewData(
    id = this.id.orEmpty(),
    name = this.name.orEmpty(),
    postcode = this.postcode.orEmpty(),
    state = this.state.orEmpty(),
    isSelectedLocation = this.selected
)
