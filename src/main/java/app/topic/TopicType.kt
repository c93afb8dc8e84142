package app.topic

/**
 * The kind of media a topic item carries, with its duration in seconds where it has one.
 */
sealed class TopicType {
    data class Audio(val duration: Int) : TopicType()

    data class Video(val duration: Int) : TopicType()

    data object None : TopicType()
}
