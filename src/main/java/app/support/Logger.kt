/*
 * Both logging calls accept a tag and message and do nothing.
 */
package app.support

object Logger {
    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun logError(TAG: String, message: String) {
    }

    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun logDebug(TAG: String, message: String) {
    }
}
