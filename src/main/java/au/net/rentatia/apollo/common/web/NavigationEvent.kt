/*
 * A closed set of navigation requests handed to a navigate callback; each case carries its own
 * payload, such as a route, a URI, an optional result Bundle or a media id.
 */
package au.net.rentatia.apollo.common.web

import android.net.Uri
import android.os.Bundle
import tracking.ContentSource

sealed class NavigationEvent {
    data class Route(var route: String) : NavigationEvent()
    data class DeepLink(val url: Uri) : NavigationEvent()
    data class NavigateUp(val result: Bundle? = null) : NavigationEvent()
    data class PlayMedia(val source: ContentSource, val id: String) : NavigationEvent()
    data class ShareSheet(
        val url: Uri,
        val contentId: String?,
        val contentType: String?,
        val contentSource: String?
    ) : NavigationEvent()
}
