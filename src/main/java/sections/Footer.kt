/*
 * Holds a section footer's text and an optional tap target URI.
 */
package sections

import android.net.Uri

data class Footer(
    val text: String,
    val actionUri: Uri?
)
