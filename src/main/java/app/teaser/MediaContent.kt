/*
 * Describes a teaser's media: none, or video or audio with optional duration; video defaults to
 * 16:9.
 */
package app.teaser

public sealed class MediaContent {
    public data object NoMedia : MediaContent()
    public data class VideoMedia(
        public val duration: Int?,
        public val aspectRatio: Float = 16f / 9f,
    ) : MediaContent()
    public data class AudioMedia(public val duration: Int?) : MediaContent()
}
