/*
 * Holds an image's URI together with its width-to-height aspect ratio.
 */
package app.teaser

import android.net.Uri

data class Image(val uri: Uri, val aspectRatio: Float)
