package analytics.events2

import analytics.events.ShareEvent

/**
 * Interface for tracking sharing events
 */
interface ShareTracker {
    /**
     * Track sharing events
     * @param shareArgs Share event arguments
     */
    fun trackShare(shareArgs: ShareEvent)
}
