/*
 * Records, as one value, the app's package name, the platform SDK level, the SDK extension version
 * and the clock's time in milliseconds.
 */
package au.net.rentatia.apollo.base.initializers

import android.content.Context
import android.os.Build
import clock.Clock
import sdkversion.SdkExtensionVersion

/** What the app reports about the device and process it starts on. */
data class Telemetry(
    val packageName: String,
    val sdkInt: Int,
    val sdkExtensionVersion: Int,
    val startedAtMillis: Long,
) {
    companion object {
        /**
         * Each call reads these values again, so startedAtMillis is the time of this call.
         */
        fun collect(context: Context) = Telemetry(
            packageName = context.packageName,
            sdkInt = Build.VERSION.SDK_INT,
            sdkExtensionVersion = SdkExtensionVersion.getExtensionVersion(),
            startedAtMillis = Clock.currentTimeMillis(),
        )
    }
}
