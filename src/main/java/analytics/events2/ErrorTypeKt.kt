/*
 * Wraps the error's message in a Throwable, giving null for blank or whitespace-only messages.
 */
package analytics.events2

val ErrorType.throwAble: Throwable?
    get() = if (message.isBlank()) {
        null
    } else {
        Throwable(message)
    }
