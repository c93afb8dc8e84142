/*
 * Keys a file by its path, adding its last-modified time when the constructor flag is set.
 */
package cachekey

import coil.request.Options
import java.io.File

internal class FileKeyer(
    private val addLastModifiedToFileCacheKey: Boolean
) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
