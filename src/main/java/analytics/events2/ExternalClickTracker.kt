package analytics.events2

import analytics.events.ContentItem

/**
 * Interface for tracking outbound clicks described by a ContentItem.
 */
interface ExternalClickTracker {
    /**
     * Track external clicks/outbound links
     * @param externalClickArgs External click arguments
     */
    fun trackExternalClick(externalClickArgs: ContentItem)
}
