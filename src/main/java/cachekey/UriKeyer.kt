/*
 * Turns a Uri into a cache key, using its plain text for every scheme but android.resource.
 */
package cachekey

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import android.content.res.Configuration

// Keys of android.resource uris also carry the current configuration.
internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Masking keeps only the night-mode bits of uiMode, so light and dark get separate keys.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
