package app.base

/** The request whose failure a teaser list reports; a failed GetTeasers is retried from its message. */
enum class TeaserRequestType {
    GetTeasers,
}
