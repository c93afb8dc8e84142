/*
 * Pairs a message text with a success flag.
 */
package app.preferences

data class PendingMessage(
    val message: String,
    val success: Boolean,
)
