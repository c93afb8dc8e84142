package app.home2

import android.content.Intent
import android.os.Bundle
import app.base.RemoteConfig
import androidx.core.os.BundleCompat
import app.logging.AppLogger
import analytics.events2.CustomEventTracker

/**
 * Checks the Bundle's saved deep link intent to tell whether the app was launched from a notification.
 */
fun Bundle.isLaunchedFromNotification(unstructuredAnalytics: CustomEventTracker): Boolean {
    // Tracks to see if isLaunchedFromNotification failed.
    return try {
        // Reads the navigation controller's saved deep-link intent from this Bundle.
        val intent = BundleCompat.getParcelable(
            this, "android-support-nav:controller:deepLinkIntent", Intent::class.java
        )
        val launchSource = intent?.apply {
            // When the flag is on, extras are unparcelled with the Bundle's own class loader.
            if (RemoteConfig.isOverrideExtrasClassLoader) {
                setExtrasClassLoader(this@isLaunchedFromNotification.classLoader)
            }
        }?.extras?.getString("au.net.rentatia.apollo.launch_source")
        // Case-insensitive match; a missing intent, extras or source gives false.
        launchSource?.equals("NOTIFICATION", true) ?: false
    } catch (t: Throwable) {
        AppLogger.d("Unexpected error occurred when checking isLaunchedFromNotification", t)

        unstructuredAnalytics.trackCustomEvent(
            "is_launched_from_notification_check_failed",
            mapOf("exception" to "$t"),
        )
        false
    }
}
