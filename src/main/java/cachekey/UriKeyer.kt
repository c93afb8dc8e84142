package cachekey

import android.content.ContentResolver
import android.net.Uri
import ol.l_2
import tl.k_2

// Keys of android.resource uris also carry the current configuration.
internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: l_2): String {
        // Other schemes key on the uri string alone, so equal uris always share one key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${k_2.k(options.g().resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
