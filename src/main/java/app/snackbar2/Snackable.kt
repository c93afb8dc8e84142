/*
 * Gives any holder of a SnackbarHostState default ways to show and dismiss snackbars with
 * localized text. Both show functions use an indefinite duration, so they suspend until the
 * snackbar is dismissed or its action is tapped.
 */
package app.snackbar2

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import resourceids.StringIds

interface Snackable {

    val snackbarHostState: SnackbarHostState

    fun dismissSnackbar() {
        // Does nothing when no snackbar is showing.
        snackbarHostState.currentSnackbarData?.dismiss()
    }

    suspend fun showErrorLoadingContentSnackbar(
        context: Context,
        onReloadClick: () -> Unit
    ) {
        val result = snackbarHostState.showSnackbar(
            message = context.getString(StringIds.snackbar_error_loading_teasers_message),
            actionLabel = context.getString(StringIds.snackbar_error_loading_teasers_reload_button_label),
            duration = SnackbarDuration.Indefinite,
        )
        // Reload runs only when the user taps the action; any dismissal, including one from
        // dismissSnackbar, skips it.
        if (result == SnackbarResult.ActionPerformed) {
            onReloadClick()
        }
    }

    /**
     * The result goes back to the caller; with no action label set, it can only be Dismissed.
     */
    suspend fun showNoInternetSnackbar(
        context: Context
    ): SnackbarResult = snackbarHostState.showSnackbar(
        message = context.getString(StringIds.snackbar_no_internet_connection_message),
        duration = SnackbarDuration.Indefinite,
    )

}
