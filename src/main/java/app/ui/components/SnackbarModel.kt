/*
 * Snackbar descriptions by string resource id and duration: action variants add a label and
 * callback, message-only variants do not, and messageArgs default to empty.
 */
package app.ui.components

import androidx.compose.material.SnackbarDuration

sealed class SnackbarModel {
    abstract val message: Int

    abstract val duration: SnackbarDuration

    /**
     * Sealed, so action variants must be declared in this package and module.
     */
    sealed class ActionSnackbarData(
        override val message: Int,
        val actionLabel: Int,
        override val duration: SnackbarDuration,
        val messageArgs: Array<Any> = emptyArray(),
    ) : SnackbarModel() {
        abstract val action: () -> Unit
    }

    abstract class MessageSnackbarData(
        override val message: Int,
        override val duration: SnackbarDuration,
        val messageArgs: Array<Any> = emptyArray(),
    ) : SnackbarModel()
}
