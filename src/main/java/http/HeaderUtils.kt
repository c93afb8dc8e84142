/*
 * Returns the value of the first header whose name matches regardless of case, or null if none
 * matches.
 */
package http

internal fun List<HttpHeader>.getHeaderValue(name: String): String? {
    return firstOrNull { it.name.equals(name, ignoreCase = true) }?.value
}
