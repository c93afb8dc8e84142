/*
 * Reads Google Play advertising ID info for a context and hands back the ID only when that info is
 * available and ad tracking is not limited. Every helper call queries Play services again, so
 * getAdvertisingId performs two lookups. On the main thread the Play services call throws
 * IllegalStateException, which is caught, so the result is null.
 */
package app.support

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

fun Context.fetchAdvertisingInfo(): AdvertisingIdClient.Info? {
    return try {
        // Play services missing, needing repair, or an I/O failure also yield null instead of an
        // exception.
        AdvertisingIdClient.getAdvertisingIdInfo(this)
    } catch (ignore: IOException) {
        null
    } catch (ignore: GooglePlayServicesNotAvailableException) {
        null
    } catch (ignore: GooglePlayServicesRepairableException) {
        null
    } catch (ignore: IllegalStateException) {
        null
    }
}

fun Context.getAdvertisingId(): String? {
    return if (isAdTrackingLimited()) fetchAdvertisingInfo()?.id
    else null
}

// True only when advertising info is available and tracking is not limited.
fun Context.isAdTrackingLimited(): Boolean {
    return !(fetchAdvertisingInfo()?.isLimitAdTrackingEnabled ?: true)
}
