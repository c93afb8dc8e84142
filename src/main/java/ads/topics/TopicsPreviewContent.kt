/*
 * Renders the given SnackbarData with the app's Snackbar component.
 */
package ads.topics

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.apollo.ui.Snackbar

object TopicsPreviewContent {
    @Composable
    fun TopicsPreview(
        data: SnackbarData
    ) {
        Snackbar(snackbarData = data)
    }
}
