package analytics.events2

/**
 * Interface for error and diagnostic logging
 */
interface ErrorLogger {
    /**
     * Log error messages
     * @param tag Error tag
     * @param message Error message
     */
    fun logError(tag: String, message: String)
}
