/*
 * Two kinds of link, internal and universal.
 */
package app.link

enum class LinkType {
    INTERNAL,
    UNIVERSAL_LINK
}
