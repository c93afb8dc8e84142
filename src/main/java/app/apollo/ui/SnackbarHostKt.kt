/*
 * Wraps Material 3's Snackbar for the given SnackbarData, using the inverse surface, inverse
 * on-surface and inverse primary colors for container, text and action. The inner call reaches the
 * material3 overload because it passes color parameters this one lacks.
 */
package app.apollo.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier
) {
    Snackbar(
        snackbarData,
        modifier,
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface,
        actionColor = MaterialTheme.colorScheme.inversePrimary
    )
}
