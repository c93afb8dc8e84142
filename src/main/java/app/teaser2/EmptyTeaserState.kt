package app.teaser2

/**
 * A teaser with no content, for previews that need rows without article data.
 */
fun emptyTeaserState(): TeaserState = TeaserState(
    id = "",
    contentType = "",
    contentSource = "",
    canonicalUrl = null,
    title = "",
    description = "",
    timestamp = null,
    isUpdated = false,
    tag = null,
    topic = null,
    thumbnailUris = emptyMap(),
    thumbnailContentDescription = null
)
