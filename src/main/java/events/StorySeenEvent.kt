package events

/** A story of a handle-launched player that the viewer has seen. */
data class StorySeenEvent(val storyId: Long)
