package app.article.common

/**
 * An action that abstracts [suspend] functionality
 */
interface SuspendAction {

    /**
     * Invokes the action
     */
    fun run()

    /**
     * Invoke the action inside [suspend] function
     */
    suspend fun runSuspend()
}
