/*
 * Holds composable lambdas that render the snackbar and the FendeVan screen from fake data.
 */
package app.foryou.preview

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import snackbar.Snackbar

object PreviewComposables {

    val teaserPreview: @Composable (SnackbarData) -> Unit =
        { data ->
            Snackbar(
                teaser = data
            )
        }

    val forYouScreenPreview: @Composable () -> Unit =
        {
            FendeVanScreen(
                screenState = FakeForYouScreenState(),
                useFiveColumns = false
            )
        }

    /**
     * Private, so only code inside this object can use it. It wraps the screen preview in a
     * Surface.
     */
    private val cardPreview: @Composable () -> Unit =
        { Surface(content = forYouScreenPreview) }
}
