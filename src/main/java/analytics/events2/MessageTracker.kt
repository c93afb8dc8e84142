package analytics.events2

/**
 * Generic message tracking interface
 */
interface MessageTracker {
    /**
     * General message tracking
     * @param title Message title
     * @param message Message text
     */
    fun showAlert(title: String, message: String)
}
