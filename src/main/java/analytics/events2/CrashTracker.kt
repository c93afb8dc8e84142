package analytics.events2

import app.event.Event

/**
 * Interface for tracking crash events
 */
interface CrashTracker {
    /**
     * Track crashes and exceptions
     * @param crashArgs Crash arguments
     */
    fun trackCrash(crashArgs: Event)
}
