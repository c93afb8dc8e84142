package analytics.events2

import analytics.events.MediaEvent

/**
 * Interface for tracking media playback events
 */
interface MediaTracker {
    /**
     * Track media events
     * @param mediaArgs Media event arguments
     */
    fun trackMedia(mediaArgs: MediaEvent)

    /**
     * Marker interfaces with no members; they only tag a type.
     */
    interface MediaStartEvents

    interface MediaEndEvents
}
