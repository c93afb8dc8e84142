package sd

import app.apollo.analytics.ContentSource
import app.content4.Media

/**
 * A live stream that the Browse tab lists. The subclass tells its kind: video streams open the
 * video page, the others play in the audio player under their source.
 */
abstract class LiveStream(
    val id: String,
    val title: String?,
    val isAudio: Boolean,
    val source: ContentSource,
    val media: Media?,
)

/** A live TV channel. */
class VideoLiveStream(id: String, title: String?, isAudio: Boolean, source: ContentSource, media: Media?) :
    LiveStream(id, title, isAudio, source, media)

/** A news radio stream. */
class NewsLiveStream(id: String, title: String?, isAudio: Boolean, source: ContentSource, media: Media?) :
    LiveStream(id, title, isAudio, source, media)

/** A radio station's stream. */
class RadioLiveStream(id: String, title: String?, isAudio: Boolean, source: ContentSource, media: Media?) :
    LiveStream(id, title, isAudio, source, media)
