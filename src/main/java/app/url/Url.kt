/*
 * Percent-encodes a string as UTF-8 form data, turning spaces into "+".
 */
package app.url

import java.net.URLEncoder

fun String.encodeUrl(): String {
    return URLEncoder.encode(this, "UTF-8")
}
