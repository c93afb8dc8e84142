/*
 * Holds composable lambdas for previews: a retry label for a row, and an error state whose retry
 * action does nothing.
 */
package app.saved3

import app.resources.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale

internal object RetryPreviews {
    internal val retryButtonPreview: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.retry_button_text).uppercase(Locale.getDefault()),
        )
    }

    internal val errorStatePreview: @Composable () -> Unit = {
        ErrorLoadingContent(onRetryClicked = {})
    }
}
