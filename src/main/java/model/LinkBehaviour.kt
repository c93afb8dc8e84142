package model

/** Where a link tapped inside a story opens. */
enum class LinkBehaviour {
    EXTERNAL_BROWSER,
    IN_APP_BROWSER;

    val value: String get() = name
}
