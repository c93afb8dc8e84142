package app.teaser2

import app.topic.TopicType

/**
 * Types of supported content that has a duration
 */
sealed class MediaDuration {

    /**
     * Content is an audio file with the specific duration
     */
    data class AudioDuration(
        val duration: Int
    ): MediaDuration()

    /**
     * Content is a video file with the specific duration
     */
    data class VideoDuration(
        val duration: Int
    ): MediaDuration()

    /**
     * Content has no associated media and has no duration
     */
    data object NoDuration: MediaDuration()


    /**
     * This is a member extension, so it can only be called within MediaDuration's scope. The when
     * is exhaustive, and durations are copied over unchanged.
     */
    fun TopicType.fromMedia(): MediaDuration =
        when(this) {
            is TopicType.Audio -> AudioDuration(this.duration)
            is TopicType.Video -> VideoDuration(this.duration)
            is TopicType.None -> NoDuration
        }
}
