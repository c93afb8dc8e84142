package app.teaser2

import app.topic.TopicType

/**
 * Types of supported content that has a duration
 */
sealed class MediaDuration {

    /**
     * Content is an audio file with the specific duration
     */
    data class Audio(
        val duration: Int
    ): MediaDuration()

    /**
     * Content is a video file with the specific duration
     */
    data class Video(
        val duration: Int
    ): MediaDuration()

    /**
     * Content has no associated media and has no duration
     */
    data object None: MediaDuration()


    /**
     * This is a member extension, so it can only be called within MediaDuration's scope. The when
     * is exhaustive, and durations are copied over unchanged.
     */
    fun TopicType.fromMedia(): MediaDuration =
        when(this) {
            is TopicType.Audio -> Audio(this.duration)
            is TopicType.Video -> Video(this.duration)
            is TopicType.None -> None
        }
}
