package app.teaser

public sealed class MediaContent {
    public data object None : MediaContent()
    public data class Video(
        public val duration: Int?,
        public val aspectRatio: Float = 16f / 9f,
    ) : MediaContent()
    public data class Audio(public val duration: Int?) : MediaContent()
}
