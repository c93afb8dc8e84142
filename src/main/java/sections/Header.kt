/*
 * Holds a section header's title, a title-visibility flag and optional tap URI.
 */
package sections

import android.net.Uri

data class Header(
    val text: String,
    val isTitleVisible: Boolean,
    val actionUri: Uri?
)
