/*
 * Names page sections, each carrying a capitalised display value.
 */
package app.analytics

enum class PageSection(val value: String) {
    HEADER("Header"),
    FOOTER("Footer"),
    BROWSE("Browse"),
    OTHER("Other")
}
