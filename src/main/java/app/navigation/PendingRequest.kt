package app.navigation

/**
 * a model which connects a nav request with a means of completing the suspension of it
 */
sealed interface PendingRequest<out R> {
    val request: R
    /**
     * Releases whoever is suspended waiting on this request.
     */
    fun complete()
}
