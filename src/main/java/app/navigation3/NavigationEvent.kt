package app.navigation3

import android.net.Uri
import android.os.Bundle
import tracking.ContentSource

/**
 * Sealed, so a when over events must cover every case; data-class equality lets consumed events be
 * removed by value.
 */
sealed class NavigationEvent {
    data class Route(val route: String) : NavigationEvent()
    data class DeepLink(val url: Uri) : NavigationEvent()
    data class PlayMedia(val source: ContentSource, val id: String) : NavigationEvent()

    /**
     * Navigate up one destination
     * [result] an optional bundle passed back to the previous navigation destination
     */
    data class NavigateUp(val result: Bundle? = null) : NavigationEvent()

    data class ShareSheet(
        val url: Uri,
        val contentId: String? = null,
        val contentType: String? = null,
        val contentSource: String? = null
    ) : NavigationEvent()
}
