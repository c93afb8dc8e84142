/*
 * Registers a fallback screen that answers election links on two hosts. It also rebuilds the
 * launching deep link URI with the app host, reading the intent that the navigation controller
 * stores in the destination's arguments.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import app.screen.ComposeHostFragment

fun NavGraphBuilder.addFallbackDestination() {
    fragment<ComposeHostFragment>("fallback") {
        deepLink { addElectionsDeepLink() }
        deepLink { addNewsappElectionsDeepLink() }
    }
}

fun NavDeepLinkDslBuilder.addElectionsDeepLink() {
    // The trailing ".*" is a wildcard, so any path under /news/elections/ matches.
    uriPattern = "https://www.portal.example/news/elections/.*"
}

fun NavDeepLinkDslBuilder.addNewsappElectionsDeepLink() {
    uriPattern = "https://app.portal.example/news/elections/.*"
}

// Returns the deep link URI with the app host as authority; navigation's internal URIs are ignored.
fun rewriteAuthorityToNewsapp(bundle: Bundle): String? {
    // The key is where the navigation controller keeps the intent that opened the deep link.
    val deepLinkUri = BundleCompat.getParcelable(
        bundle,
        "android-support-nav:controller:deepLinkIntent",
        Intent::class.java,
    )?.data?.toString()

    val uri = if (deepLinkUri != null && !deepLinkUri.startsWith("android-app://androidx.navigation/")) {
        Uri.parse(deepLinkUri)
    } else null

    return uri?.buildUpon()?.authority("app.portal.example")?.build()?.toString()
}
