/*
 * Every argument has a default, so trackError() alone reports an Other error.
 */
package analytics.events2

interface ErrorTracker {
    fun trackError(
        errorType: ErrorType = ErrorType.Other(),
        exception: Throwable? = null,
        extraData: Map<String, String> = mapOf(),
    )
}
