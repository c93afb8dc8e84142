package analytics.events2

/**
 * Interface for custom event tracking
 */
interface CustomEventTracker {
    /**
     * Track custom events with dynamic parameters
     * @param eventName Custom event name
     * @param parameters Event parameters as key-value pairs
     */
    fun trackCustomEvent(eventName: String, parameters: Map<String, String>)
}
