package events

/** A story of a handle-launched player that has started playing. */
data class StoryStartedEvent(val storyId: Long)
