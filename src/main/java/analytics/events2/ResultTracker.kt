package analytics.events2

/**
 * Interface for tracking process results; value may be null.
 */
interface ResultTracker {
    /**
     * Track results of various processes
     * @param result Result identifier
     * @param value Optional result value
     */
    fun trackResult(
        result: String,
        value: Double?,
    )
}
