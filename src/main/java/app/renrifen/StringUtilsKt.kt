package app.renrifen

import android.net.Uri
import app.base.RemoteConfig

/**
 * Splits on single spaces, so repeated spaces give empty pieces that are kept as is: "hello
 * world" becomes "Hello  World".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") {
  if (it.isNotEmpty()) {
    it[0].toString().uppercase() + it.substring(1)
  } else it
}

/**
 * Returns a new string with the old prefix removed, or the old string if it does not have that prefix.
 */
fun String.removePrefix(prefix: CharSequence, ignoreCase: Boolean): String =
  if (startsWith(prefix, ignoreCase)) substring(prefix.length) else this

/**
 * Looks up the string in the program thumbnails of [RemoteConfig], returning the value if it exists or null if not.
 */
fun String.lookupAlias(): String? = RemoteConfig.programThumbnails[this]

/**
 * Parses a string into a uri.
 */
fun String.parseUri(): Uri = Uri.parse(this)
