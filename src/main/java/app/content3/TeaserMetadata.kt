package app.content3

/** The video fragment of the full-article query, under the name its callers use. */
typealias TeaserMetadata = OnFullVideo
