/*
 * Resolves the device's current suburb as a UserLocation. fetchSuburb first checks permission and
 * that a network or GPS provider is on, then obtains a Location through the fused location client.
 * Depending on a RemoteConfig flag, it turns that Location into a UserLocation either through
 * auroraClient.getUserLocation or through GeoSearchService.nearest. Callback-based APIs are
 * bridged to suspension with suspendCancellableCoroutine and small listener classes that resume
 * the continuation. Failures surface as DescribedException with an ErrorCode, while
 * CancellationException passes through unchanged.
 */
package location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import androidx.core.content.ContextCompat
import app.base.ErrorCode
import app.base.RemoteConfig
import app.location.search.UserLocation
import app.location.search.getUserLocation
import au.net.rentatia.aurora.weather.AuroraClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import content.DescribedException
import geo.GeoSearchService
import geo.GeoCallback
import geo.model.GeoFeature
import geo.model.GeoFeatureCollection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class UserLocationManagerImpl(
    private val context: Context,
    private val locator: GeoSearchService,
    private val auroraClient: AuroraClient
) : SuburbFetcher {
    /**
     * Created once per instance from the context and reused for every location request.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    override suspend fun fetchSuburb(): UserLocation? {
        try {
            val location = fetchLocation()
            // The flag picks the lookup path. A null from getUserLocation is turned into an
            // exception, so both paths fail the same way.
            return if (RemoteConfig.isLocationSearchUseGraphql) {
                auroraClient.getUserLocation(location)
                    ?: throw Exception()
            } else {
                lookupSuburb(location)
            }
        } catch (e: CancellationException) {
            // Rethrown first so that coroutine cancellation is not reported as a suburb error.
            throw e
        } catch (e: Exception) {
            // Any other Exception from either step is replaced by a DescribedException carrying
            // only ERROR_FETCHING_SUBURB.
            throw DescribedException(ErrorCode.ERROR_FETCHING_SUBURB)
        }
    }

    /**
     * Fetch location - Checks if location permission is granted first, if so
     * it gets the lat&lng
     */
    private suspend fun fetchLocation(): Location {
        // Permission is checked before any request is made, which is what the MissingPermission
        // suppression on requestLocation relies on.
        if (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            throw DescribedException(ErrorCode.ERROR_NO_LOCATION_PERMISSION)
        }

        // isLocationEnabled also returns false when the LocationManager call throws, so that case
        // ends here too.
        if (!isLocationEnabled()) {
            throw DescribedException(ErrorCode.ERROR_LOCATION_NOT_ENABLED)
        }

        return try {
            requestLocation(fusedLocationClient)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure from the task and a null location both end up as ERROR_FETCH_LOCATION
            // here.
            throw DescribedException(ErrorCode.ERROR_FETCH_LOCATION)
        }
    }

    /**
     * Suspends until the fused client's one-shot current-location task completes. The task is
     * requested with balanced power accuracy and no cancellation token.
     */
    @SuppressLint("MissingPermission") // already checked
    private suspend fun requestLocation(client: FusedLocationProviderClient): Location =
        suspendCancellableCoroutine { cont ->
            val request = client.getCurrentLocation(PRIORITY_BALANCED_POWER_ACCURACY, null)
            // The success path goes through LocationCallback, which rejects a null location,
            // wrapped in SuccessListener to fit the Play services listener type.
            val onSuccessListener = LocationCallback(cont)

            request.addOnSuccessListener(SuccessListener(onSuccessListener))
                .addOnFailureListener(FailureListener(cont))
        }

    /**
     * Look up suburb from location provided
     */
    private suspend fun lookupSuburb(location: Location): UserLocation? {

        // Coordinates are narrowed from Double to Float for nearest. SuburbCallback resumes only
        // with a non-null suburb or with an exception, so this path does not return null.
        return suspendCancellableCoroutine { cont ->
            locator.nearest(
                location.latitude.toFloat(),
                location.longitude.toFloat(),
                SuburbCallback(cont)
            )
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            // Either provider is enough; for example, GPS off with network on still counts as
            // enabled.
            locationManager.isProviderEnabled(NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(GPS_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    // Only a feature with both a point and properties maps to a location
    private fun mapSuburb(feature: GeoFeature): UserLocation? {
        val point = feature.point
        val properties = feature.properties
        if (point != null && properties != null) {
            return UserLocation(
                feature.featureId,
                feature.featureName,
                point.latitude,
                point.longitude,
                properties.suburb,
                properties.state,
                properties.postcode,
                properties.country,
                true,
                false
            )
        }
        return null
    }

    /**
     * Adapts a plain Kotlin function to OnSuccessListener. The location is nullable because the
     * current-location task can succeed without a location.
     */
    private class SuccessListener(private val function: (Location?) -> Unit) :
        OnSuccessListener<Location> {
        override fun onSuccess(location: Location?) = function.invoke(location)
    }

    /**
     * Passes the task's exception straight to the continuation, and fetchLocation then maps it to
     * ERROR_FETCH_LOCATION.
     */
    private class FailureListener(private val cont: CancellableContinuation<Location>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            cont.resumeWithException(e)
        }
    }

    /**
     * Implemented as a Function1 so it can be handed to SuccessListener. A null location resumes
     * with ERROR_FETCH_LOCATION instead of a value.
     */
    private class LocationCallback(private val cont: CancellableContinuation<Location>) :
        Function1<Location?, Unit> {
        override fun invoke(location: Location?) {
            if (location != null) {
                cont.resume(location)
            } else {
                cont.resumeWithException(DescribedException(ErrorCode.ERROR_FETCH_LOCATION))
            }
        }

    }

    /**
     * Declared inner rather than nested because it calls the outer class's mapSuburb.
     */
    private inner class SuburbCallback(private val cont: CancellableContinuation<UserLocation?>) :
        GeoCallback<GeoFeatureCollection> {
        override fun onSuccess(value: GeoFeatureCollection?) {
            // A null or empty collection means no feature came back for the point.
            if (value == null || value.features.isEmpty()) {
                cont.resumeWithException(DescribedException(ErrorCode.ERROR_FETCHING_SUBURB))
            } else {

                // Only the first feature is used. A null first element, or one that mapSuburb
                // rejects, both fail below.
                val suburb = value.features[0]?.let { feature -> mapSuburb(feature) }

                if (suburb == null) {
                    cont.resumeWithException(DescribedException(ErrorCode.ERROR_FETCHING_SUBURB))
                } else {
                    cont.resume(suburb)
                }
            }
        }

        override fun onError(throwable: Throwable) {
            // The incoming throwable is discarded, so every lookup error reports the same
            // ERROR_FETCHING_SUBURB code.
            cont.resumeWithException(DescribedException(ErrorCode.ERROR_FETCHING_SUBURB))
        }
    }
}
