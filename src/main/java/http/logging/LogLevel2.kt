package http.logging

/**
 * How much request/response detail is logged.
 */
enum class LogLevel2 {
    /**
     * Declaration order fixes ordinal values, so reordering changes any ordinal-based comparison.
     */
    All,
    Headers,
    Body,
    Info,
    None
}
