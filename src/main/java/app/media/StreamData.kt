package app.media

import app.source.ContentSource

/**
 * A model holding the information needed to play a stream from [streamUrl].
 */
data class StreamData(
    val id: String,
    val source: ContentSource,
    val title: String?,
    val url: String?,
    val canonicalUrl: String?,
    val streamUrl: String,
    val thumbnailUrl: String?,
    val isLive: Boolean,
    val duration: Int
)
