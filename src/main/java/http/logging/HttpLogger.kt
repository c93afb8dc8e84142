package http.logging

/**
 * A sink for HTTP log messages.
 * Implement this to route logs to any destination.
 */
fun interface HttpLogger {
    /**
     * The single abstract method lets a lambda implement this interface directly.
     */
    fun log(message: String)

    // ------------------------------------------------------------------
    // Console implementation
    // ------------------------------------------------------------------

    /**
     * A logger that prints to standard output.
     * Prefixes messages with `"HttpClient: "`.
     */
    companion object ConsoleLogger {
        // Messages go through println, so each one ends with a line separator.
        fun asLogger(): HttpLogger = HttpLogger { println("HttpClient: $it") }
    }
}
