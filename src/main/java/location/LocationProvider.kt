package location

import android.location.Location
import content.DescribedException

/** Hands out the device's last known location. */
interface LocationProvider {
    fun requestLastLocation(listener: LastLocationListener)

    interface LastLocationListener {
        fun onLocation(location: Location)

        fun onError(errorCode: DescribedException)
    }
}
