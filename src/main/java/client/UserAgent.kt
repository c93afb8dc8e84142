package client

/**
 * Creates the Algolia user agent for the given [version].
 */
public fun userAgent(version: String): String {
    // For version "2.0" this gives "Algolia for Kotlin (2.0)".
    return "Algolia for Kotlin (${version})"
}
