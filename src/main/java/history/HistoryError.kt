package history

/**
 * The error a history call throws when the user-data API does not answer with the entries.
 */
fun historyError(message: String, cause: Throwable?): Exception = IllegalStateException(message, cause)
