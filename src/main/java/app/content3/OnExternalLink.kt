package app.content3

/** The external-link fragment, under the name the teaser target gives it. */
typealias OnExternalLink = ExternalLink
