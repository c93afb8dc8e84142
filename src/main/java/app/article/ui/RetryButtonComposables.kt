/*
 * Holds composable lambdas for the error retry button label and for a preview that renders error
 * content with an empty retry action.
 */
package app.article.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.core.NewsWebContentError
import java.util.Locale
import ui.strings.StringResources

object RetryButtonComposables {
    /**
     * Upper-cases the localized retry text using the device's default locale.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.retry_button_text).uppercase(Locale.getDefault()),
        )
    }

    val preview: @Composable () -> Unit = {
        val onRetry = remember<() -> Unit> { {} }
        ErrorContentShow(NewsWebContentError(onRetry))
    }
}
