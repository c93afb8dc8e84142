/*
 * Builds a one-entry property map holding the full deep link URI string, then sends it as the deep
 * link received event.
 */
package app.analytics

import android.net.Uri
import app.tracking2.Analytics

// Deep Link

fun deepLinkProperties(uri: Uri): Map<String, String> =
    mapOf("deep_link" to uri.toString())

fun Analytics.trackDeepLinkReceived(
    properties: Map<String, String>
) {
    this.trackEvent("deep_link_received", properties)
}
