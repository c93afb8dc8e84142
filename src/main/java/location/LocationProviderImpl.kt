package location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.base.ErrorCode
import content.DescribedException

/**
 * The device's last known location from the platform's location providers: the newest fix of any of
 * them. Without the location permission, or with no fix, the listener gets the error instead.
 */
class LocationProviderImpl(private val context: Context) : LocationProvider {

    @SuppressLint("MissingPermission") // checked first
    override fun requestLastLocation(listener: LocationProvider.LastLocationListener) {
        if (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            listener.onError(DescribedException(ErrorCode.ERROR_NO_LOCATION_PERMISSION))
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (location == null) {
            listener.onError(DescribedException(ErrorCode.ERROR_FETCH_LOCATION))
        } else {
            listener.onLocation(location)
        }
    }
}
