package app.navigation4

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle

interface DeepLinkSupport {

    private fun SavedStateHandle.getDeepLinkUri(): Uri? {
        // Intent stored by the navigation library when a destination is opened from a deep link
        val intent = get<Intent>("android-support-nav:controller:deepLinkIntent")

        // Null when the destination was not opened from a deep link intent, or when that intent
        // has no data.
        return intent?.data
    }

    fun SavedStateHandle.getNewsappDeepLink(): String? {
        return when (val deepLink = getDeepLinkUri()) {
            else -> {
                // Links carrying the navigation library's own authority are ignored
                if (deepLink?.authority == "androidx.navigation") {
                    null
                } else {
                    deepLink
                        ?.buildUpon()
                        ?.authority("app.news.example")
                        ?.build()
                        ?.toString()
                }
            }
        }
    }

    fun SavedStateHandle.getDeepLinkUrl(): String? {
        return when (val deepLink = getDeepLinkUri()) {
            else -> {
                // Links carrying the navigation library's own authority are ignored
                if (deepLink?.authority == "androidx.navigation") {
                    null
                } else {
                    // Returned unchanged, original authority included.
                    deepLink?.toString()
                }
            }
        }
    }
}
