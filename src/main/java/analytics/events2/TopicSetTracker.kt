package analytics.events2

import analytics.events.TopicFollowEvent

/**
 * Interface for tracking topic follow changes via TopicFollowEvent.
 */
interface TopicSetTracker {
    /**
     * Track topic set operations
     * @param topicSetArgs Topic set arguments
     */
    fun trackTopicSet(topicSetArgs: TopicFollowEvent)
}
