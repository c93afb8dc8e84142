/*
 * Keeps one composable lambda that renders each SnackbarData with the app's Snackbar. Every host
 * reuses the same instance.
 */
package app.modules

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.apollo.ui.Snackbar

object ApolloNavigationBarSingletons {

    internal val navigationBarContent: @Composable (SnackbarData) -> Unit = { Snackbar(snackbarData = it) }
}
