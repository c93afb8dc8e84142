/*
 * Lists every navigation action the app can request as a closed set of types, so a when over
 * NavigationRequest can be checked for exhaustiveness.
 */
package app.navigation

import android.net.Uri
import app.modules.NavDestination
import tracking.ArticleTrackingInfo
import tracking.ContentSource
import java.net.URI

sealed interface NavigationRequest {
    data class NavigateToRoute(val route: String) : NavigationRequest
    data class PlayMedia(
        val source: ContentSource,
        val id: String,
        val linkReferrer: ArticleTrackingInfo? = null,
    ) : NavigationRequest

    data class NavigateExternal(val uri: URI, val browserTab: Boolean = false) : NavigationRequest
    /**
     * Only the url is required; the content fields may be null and are passed through unchanged
     * from the share event.
     */
    data class DisplayShareSheet(val url: Uri, val contentId: String?, val contentType: String?, val contentSource: String?) : NavigationRequest
    data class NavigateToIntentAction(val action: String) : NavigationRequest
    data class NavigateToTopLevel(val destination: NavDestination) : NavigationRequest
    /**
     * These objects carry no data, so every such request equals any other of the same kind.
     */
    data object NavigateUp : NavigationRequest
    data object NavigateToFreshState : NavigationRequest

    data class NavigateToUri(val uri: URI) : NavigationRequest
}
