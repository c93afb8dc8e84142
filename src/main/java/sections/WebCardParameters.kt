/*
 * Holds the URL, tap action, description and inset flag for a web card.
 */
package sections

import android.net.Uri

data class WebCardParameters(
    val url: Uri,
    val actionURL: Uri?,
    val contentDescription: String?,
    val insetFromEdges: Boolean
)
