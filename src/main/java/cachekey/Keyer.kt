package cachekey

import coil.request.Options

/**
 * Maps a value to a String key; both keyers here always return a non-null key.
 */
internal interface Keyer<T : Any> {

    /**
     * Return a String key for [data].
     */
    fun key(data: T, options: Options): String?
}
