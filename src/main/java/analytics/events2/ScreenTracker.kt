package analytics.events2

import analytics.events.PageStatusEvent
import analytics.events.ScreenEvent

/**
 * Screen tracking interface for screen visits and reads
 */
interface ScreenTracker {
    /**
     * Track screen reads/time spent
     * @param screenReadArgs Screen read arguments
     */
    fun trackScreenRead(screenReadArgs: PageStatusEvent)

    /**
     * Track screen visits/views
     * @param screenViewArgs Screen view arguments
     */
    fun trackScreenView(screenViewArgs: ScreenEvent)
}
