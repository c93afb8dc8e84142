/*
 * Keeps shared composable lambdas: three draw nothing, and itemContent shows a Material
 * SnackbarHost.
 */
package app.ui.components

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object SwipeSingletons {
    val contentOne: @Composable () -> Unit = {}

    val contentTwo: @Composable () -> Unit = {}

    /**
     * Shows whichever snackbar the passed SnackbarHostState currently holds, using the default
     * snackbar layout.
     */
    val itemContent: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) }

    val emptyContent: @Composable () -> Unit = {}
}
